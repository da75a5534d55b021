/*
 * Shows one user's posts as a list of file names, loading pages through Retrofit into postEdges.
 * onCreate reads the "pk" extra, builds the adapter, resets the shared static cursor and loads the
 * first page. ActivityCallbackHandler receives that request's result. A tapped video goes through
 * ClickListener 18 with a DownloadRequest that carries the username. A tapped picture downloads
 * directly as .png.
 */
package com.teltalin.allvideodownloader.activities

import adapters.TextListAdapter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.ClickListener
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.models.bulkdownloader.Edge
import com.teltalin.allvideodownloader.utils.DownloadUtils
import com.teltalin.allvideodownloader.webservices.api.RetrofitApiInterface
import downloads.DownloadRequest
import retrofit2.Call

/** A user's posts (extra "pk"), a page at a time; tapping a post downloads it (a video as username_<ms>.mp4). */
class BulkDownloaderProfileActivity : FragmentActivity() {
    class Binding(a: FragmentActivity) {
        val progressBar = a.findViewById<ProgressBar>(R.id.progressBar)!!
        val loadMoreButton = a.findViewById<Button>(R.id.loadMoreButton)!!
        val recyclerView = a.findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    lateinit var binding: Binding
    var userPkId = ""
    val postEdges = ArrayList<Edge>()
    lateinit var listAllProfilePostsInstagramUserAdapter: RecyclerView.Adapter<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bulk_profile)
        binding = Binding(this)
        // !! throws if the opener gave no "pk" extra.
        userPkId = intent.getStringExtra("pk")!!
        // Each row's label is the file name made from that post's video or picture URL.
        listAllProfilePostsInstagramUserAdapter = TextListAdapter(postEdges, { DownloadUtils.createFileName(postUrl(it)) }) {
            // The listener runs with a null view, so it works only from its DownloadRequest.
            if (it.node.isIs_video) ClickListener(DownloadRequest(this, intent.getStringExtra("username"), postUrl(it)), 18).onClick(null)
            else DownloadUtils.startDownload(this, postUrl(it), DownloadUtils.createFileName(postUrl(it)), ".png")
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = listAllProfilePostsInstagramUserAdapter
        binding.loadMoreButton.setOnClickListener(ClickListener(this, 12))
        // The cursor is static and shared by every instance, so it is reset here. Otherwise a new
        // screen would start from the page where an earlier one stopped.
        INSTAGRAM_END_CURSOR = ""
        loadPage(this)
    }

    companion object {
        /** The cursor of the next page: "" for the first, null once the last page is in. */
        @JvmField var INSTAGRAM_END_CURSOR: String? = ""

        private fun postUrl(edge: Edge): String = if (edge.node.isIs_video) edge.node.video_url else edge.node.display_url

        private fun loadPage(a: BulkDownloaderProfileActivity) {
            a.binding.progressBar.visibility = View.VISIBLE
            // The current cursor picks the page: "" requests the first page. The saved cookies go
            // with the request.
            val call = RetrofitApiInterface.create().userPosts(a.userPkId, INSTAGRAM_END_CURSOR, DownloadUtils.myInstagramTempCookies)
            (call as Call<Any>).enqueue(ActivityCallbackHandler(a, 0))
        }

        /**
         * These static accessors let Java code that holds the activity reach its fields.
         */
        @JvmStatic fun getBinding(a: BulkDownloaderProfileActivity) = a.binding
        @JvmStatic fun getUserPkId(a: BulkDownloaderProfileActivity) = a.userPkId
        @JvmStatic fun getPostEdges(a: BulkDownloaderProfileActivity) = a.postEdges

        /** The load-more button: fetches the next page while there is one. */
        @JvmStatic fun handleViewClick(a: BulkDownloaderProfileActivity, view: View) {
            // A null cursor means the last page is already loaded, so the click does nothing. An
            // empty string still loads the first page.
            if (INSTAGRAM_END_CURSOR != null) loadPage(a)
        }
    }
}
