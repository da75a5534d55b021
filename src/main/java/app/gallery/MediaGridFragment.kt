/*
 * Lists downloaded videos. Load errors are handled by LoadResultCallback, and a refresh failure
 * that throws runs TaskRunnable 9.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.loading.LoadResultCallback
import app.tasks.TaskRunnable

/** The old gallery's videos. */
class MediaGridFragment : GalleryListFragment(VIDEOS) {
    /**
     * Reads binding, so this works only after onViewCreated.
     */
    val recyclerView: RecyclerView get() = binding.recyclerView

    override fun load() {
        // This replaces the base swipe listener, so later swipes go through loadInto.
        binding.swipeRefresh.setOnRefreshListener {
            try {
                loadInto(LoadResultCallback(this, requireActivity()))
                binding.swipeRefresh.isRefreshing = false
            } catch (e: Exception) {
                TaskRunnable(9, this, e).run()
            }
        }
        loadInto(LoadResultCallback(this, requireActivity()))
    }
}
