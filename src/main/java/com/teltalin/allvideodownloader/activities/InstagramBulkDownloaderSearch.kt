/*
 * The search button's ClickListener code 15 leads to handleViewClick, which shows a progress
 * dialog. It then enqueues a searchUsers call with the trimmed text and the stored Instagram
 * cookies, and the answer arrives in ActivityCallbackHandler with code 2. The @JvmStatic getters
 * and the setter let Java callers reach the dialog, the binding and the adapter as static methods.
 */
package com.teltalin.allvideodownloader.activities

import adapters.UserSearchAdapter
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.download.ClickListener
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.utils.DownloadUtils
import com.teltalin.allvideodownloader.webservices.api.RetrofitApiInterface
import retrofit2.Call

/** Searches Instagram users by name; the users found are listed and open their posts. */
class InstagramBulkDownloaderSearch : FragmentActivity() {
    class Binding(a: FragmentActivity) {
        val searchEditText = a.findViewById<EditText>(R.id.searchEditText)!!
        val searchButton = a.findViewById<Button>(R.id.searchButton)!!
        val recyclerView = a.findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    lateinit var binding: Binding
    /**
     * Both of these are set only later: the dialog by handleViewClick, the adapter through
     * setUsersAdapter. Reading either before then throws.
     */
    lateinit var progressDialog: ProgressDialog
    lateinit var usersAdapter: UserSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bulk_search)
        binding = Binding(this)
        binding.searchButton.setOnClickListener(ClickListener(this, 15))
    }

    companion object {
        @JvmStatic fun getProgressDialog(a: InstagramBulkDownloaderSearch) = a.progressDialog
        @JvmStatic fun getBinding(a: InstagramBulkDownloaderSearch) = a.binding
        @JvmStatic fun getUsersAdapter(a: InstagramBulkDownloaderSearch) = a.usersAdapter
        @JvmStatic fun setUsersAdapter(a: InstagramBulkDownloaderSearch, adapter: UserSearchAdapter) {
            a.usersAdapter = adapter
        }

        /** The search button: looks the typed name up. */
        @JvmStatic fun handleViewClick(a: InstagramBulkDownloaderSearch, view: View) {
            // The last two arguments make the dialog non-indeterminate and cancelable; cancelling
            // only closes the dialog, and the call keeps running.
            a.progressDialog = ProgressDialog.show(a, null, a.getString(R.string.genarating_link), false, true)
            val call = RetrofitApiInterface.create().searchUsers(a.binding.searchEditText.text.toString().trim(), DownloadUtils.myInstagramTempCookies)
            (call as Call<Any>).enqueue(ActivityCallbackHandler(a, 2))
        }
    }
}
