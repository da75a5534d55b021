/*
 * Inflates the shared gallery layout, hides its bottom slot, and fills the top slot with
 * MediaGridFragment and the middle one with PhotosFragment.
 */
package com.teltalin.allvideodownloader.activities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.gallery.MediaGridFragment
import app.gallery.PhotosFragment
import com.teltalin.allvideodownloader.R

/** The old UI's gallery of downloads: videos above, pictures below. */
class GalleryActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_gallery)
        findViewById<View>(R.id.galleryBottom)!!.visibility = View.GONE
        // Only on a fresh start: after recreation the fragment manager restores both fragments,
        // and replacing them again would build new ones. commitNow applies the change before
        // onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.galleryTop, MediaGridFragment())
                .replace(R.id.galleryMiddle, PhotosFragment())
                .commitNow()
        }
    }
}
