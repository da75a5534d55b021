/*
 * Each gallery list shows files from the public Downloads folder whose names end with one of the
 * given endings. onViewCreated binds the views, sets up swipe-to-refresh and calls load.
 * Subclasses override load, usually to call loadInto. loadInto refills the shared items list and
 * hands a GridItemAdapter over that same list to a LoadResultCallback. Any exception is passed to
 * the callback's onError.
 */
package app.gallery

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.grid.GridItemAdapter
import app.loading.LoadResultCallback
import com.teltalin.allvideodownloader.R
import java.io.File

/** What the gallery lists share: a swipe-refreshable list of the downloaded files with the given endings. */
open class GalleryListFragment(private val endings: List<String>) : Fragment(R.layout.biz_gallery_list) {
    lateinit var binding: GalleryListBinding
    val items = ArrayList<File>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = GalleryListBinding(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The spinner is cleared as soon as load returns.
        binding.swipeRefresh.setOnRefreshListener {
            load()
            binding.swipeRefresh.isRefreshing = false
        }
        load()
    }

    open fun load() {}

    /** Refills items from the downloads folder, where DownloadUtils saves every download. */
    fun loadFiles() {
        // listFiles returns null if the folder is missing or cannot be read; orEmpty turns that
        // into an empty list.
        val files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles().orEmpty()
        items.clear()
        // Endings are matched case-sensitively and the results are sorted by name. For example,
        // "a.MP4" does not match ".mp4".
        items.addAll(files.filter { f -> endings.any { f.name.endsWith(it) } }.sortedBy { it.name })
    }

    fun loadInto(callback: LoadResultCallback) {
        try {
            loadFiles()
            // The adapter gets items itself, so a later loadFiles changes the list the adapter
            // shows.
            callback.onLoaded(GridItemAdapter(items))
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    companion object {
        val VIDEOS = listOf(".mp4")
        val PICTURES = listOf(".png", ".jpg")
    }
}

class GalleryListBinding(view: View) {
    /**
     * Each !! throws if the layout lacks that view.
     */
    val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)!!
    val emptyView: TextView = view.findViewById(R.id.emptyView)!!
    val swipeRefresh: SwipeRefreshLayout = view.findViewById(R.id.swipeRefresh)!!
}
