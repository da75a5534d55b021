/*
 * Uses the same three-slot layout as the old gallery but fills every slot, putting
 * FileListFragment in the bottom slot and leaving it visible.
 */
package com.teltalin.allvideodownloader.activities.newUi

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.fragments.FileListFragment
import com.teltalin.allvideodownloader.fragments.MediaGalleryFragment
import com.teltalin.allvideodownloader.fragments.MediaListFragment

/** The new UI's gallery of downloads: videos, pictures and all files. */
class GalleryActivityNewUi : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_gallery)
        // Only on a fresh start: after recreation the fragment manager restores the three
        // fragments itself, and replacing them again would put new instances in their place.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.galleryTop, MediaListFragment())
                .replace(R.id.galleryMiddle, MediaGalleryFragment())
                .replace(R.id.galleryBottom, FileListFragment())
                .commitNow()
        }
    }
}
