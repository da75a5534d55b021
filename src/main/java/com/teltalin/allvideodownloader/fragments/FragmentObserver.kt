/*
 * Finishes setting up the host fragment when an RxJava Completable ends, with the step chosen by
 * type. Types 0 to 2 attach a new adapter and click listener to the recycler view, and type 3
 * posts MediaPreviewAction to the UI thread. Any other type clears userIDInsta on
 * InstaFbStatusFragment, on completion and on error alike.
 */
package com.teltalin.allvideodownloader.fragments

import adapters.FileAdapter
import adapters.MediaAdapter
import androidx.fragment.app.Fragment
import com.teltalin.allvideodownloader.activities.newUi.InstaFbStatusFragment
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

/**
 * type must match host's class, because a mismatch throws ClassCastException at the cast.
 */
class FragmentObserver(
    val host: Fragment,
    val type: Int
) : DisposableCompletableObserver() {

    override fun onComplete() {
        when (type) {

            0 -> {
                val f = host as MediaListFragment
                f.adapter = MediaAdapter(f.requireActivity(), f.items, MediaListClickListener(f), 0)
                f.binding.recyclerView.adapter = f.adapter
                f.adapter.listener = MediaListClickListener(f)
            }

            1 -> {
                val f = host as MediaGalleryFragment
                f.binding.recyclerView.adapter = MediaAdapter(
                    f.activity, f.items, MediaGalleryClickListener(f), 1
                )
            }

            2 -> {
                val f = host as FileListFragment
                f.binding.recyclerView.adapter =
                    FileAdapter(f.activity, f.items, FileListClickListener(f))
            }

            3 -> {
                val f: MediaPreviewFragment = host as MediaPreviewFragment
                f.requireActivity().runOnUiThread(MediaPreviewAction(f, 1))
            }

            else -> {
                (host as InstaFbStatusFragment).userIDInsta = ""
            }
        }
    }

    /**
     * For types 0 to 3 the error is dropped, so their recycler views get no new adapter.
     */
    override fun onError(e: Throwable) {
        when (type) {
            0, 1, 2, 3 -> {}
            else -> {
                (host as InstaFbStatusFragment).userIDInsta = ""
            }
        }
    }

    private fun discardError(e: Throwable) {}

    private fun skipError(e: Throwable) {}

    private fun suppressError(e: Throwable) {}

    private fun ignoreError(e: Throwable) {}
}
