/*
 * Shows downloaded pictures in a grid and opens a tapped one full screen; loadFiles runs during
 * subscribe, on the calling thread, because no scheduler is given.
 */
package com.teltalin.allvideodownloader.fragments

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.gallery.GalleryListFragment
import com.teltalin.allvideodownloader.activities.FullImageActivity
import io.reactivex.rxjava3.core.Completable
import java.io.File

/** The new gallery's pictures, three to a row (FragmentObserver 1). */
class MediaGalleryFragment : GalleryListFragment(PICTURES) {
    override fun load() {
        // Set before loading, so the three-column grid is in place when items arrive.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        Completable.fromAction { loadFiles() }.subscribe(FragmentObserver(this, 1))
    }
}

class MediaGalleryClickListener(val fragment: MediaGalleryFragment) : View.OnClickListener {
    /**
     * The view's tag must be a File, or the cast throws.
     */
    override fun onClick(v: View) = FullImageActivity.open(fragment.requireContext(), v.tag as File)
}
