/*
 * Lists downloaded videos and pictures; the Completable has no scheduler, so loadFiles runs during
 * subscribe on the calling thread.
 */
package com.teltalin.allvideodownloader.fragments

import android.view.View
import app.gallery.GalleryListFragment
import io.reactivex.rxjava3.core.Completable
import java.io.File

/** Every downloaded file (FragmentObserver 2); a tap shows the file's preview in its place. */
class FileListFragment : GalleryListFragment(VIDEOS + PICTURES) {
    override fun load() {
        Completable.fromAction { loadFiles() }.subscribe(FragmentObserver(this, 2))
    }
}

/**
 * The tapped view's tag must hold its File; the preview takes this fragment's container, and
 * addToBackStack lets Back return to the list.
 */
class FileListClickListener(val fragment: FileListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.parentFragmentManager.beginTransaction()
            .replace(fragment.id, MediaPreviewFragment.of(v.tag as File))
            .addToBackStack(null)
            .commit()
    }
}
