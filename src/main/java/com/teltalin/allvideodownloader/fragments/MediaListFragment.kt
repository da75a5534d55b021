/*
 * Lists downloaded videos and opens a tapped one in a viewer holding the whole list.
 */
package com.teltalin.allvideodownloader.fragments

import adapters.MediaAdapter
import android.view.View
import app.gallery.GalleryListFragment
import com.teltalin.allvideodownloader.activities.FullViewArrayActivity
import io.reactivex.rxjava3.core.Completable

/** The new gallery's videos (FragmentObserver 0). */
class MediaListFragment : GalleryListFragment(VIDEOS) {
    lateinit var adapter: MediaAdapter

    override fun load() {
        Completable.fromAction { loadFiles() }.subscribe(FragmentObserver(this, 0))
    }
}

class MediaListClickListener(val fragment: MediaListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // indexOf gives the tapped file's position, such as 2 for the third item, so the viewer
        // starts there; a tag missing from items gives -1.
        FullViewArrayActivity.open(fragment.requireContext(), fragment.items, fragment.items.indexOf(v.tag))
    }
}
