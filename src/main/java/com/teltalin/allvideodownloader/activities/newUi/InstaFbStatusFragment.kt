/*
 * findUser shows the progress bar and asks for the profile of the typed name, sending the stored
 * cookies. Its answer's data.user.id goes into userIDInsta, and only then does getStories run,
 * inside a Completable observed by FragmentObserver 4. getStories asks for the reels of that id
 * and has them parsed into ReelsMedia for ResponseHandler 0. A failed profile request hides the
 * progress bar and shows the generic message.
 */
package com.teltalin.allvideodownloader.activities.newUi

import adapters.StoryListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.instagram.callbacks.ResponseHandler
import com.libs.androidnetworking.error.ANError
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.fragments.FragmentObserver
import com.teltalin.allvideodownloader.models.storymodels.ReelsMedia
import com.teltalin.allvideodownloader.utils.DownloadUtils
import com.teltalin.allvideodownloader.utils.Endpoints
import io.reactivex.rxjava3.core.Completable
import netlisteners.JsonListener
import netrequest.NetworkRequest
import org.json.JSONObject

/** Stories of an Instagram user: the typed name is resolved to the user's id, then the user's reels are listed. */
class InstaFbStatusFragment : Fragment() {
    class Binding(v: View) {
        val searchEditText = v.findViewById<EditText>(R.id.searchEditText)!!
        val searchButton = v.findViewById<Button>(R.id.searchButton)!!
        val progressBar = v.findViewById<ProgressBar>(R.id.progressBar)!!
        val contentLayout = v.findViewById<LinearLayout>(R.id.contentLayout)!!
        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    /**
     * Null until onCreateView; each later !! relies on the view having been created.
     */
    var binding: Binding? = null
    /**
     * Captured when the view is made and used for the error message.
     */
    var myselectedActivity: FragmentActivity? = null
    var listAllStoriesOfUserAdapter: StoryListAdapter? = null
    var userIDInsta = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        myselectedActivity = activity
        val view = inflater.inflate(R.layout.fragment_insta_status, container, false)
        binding = Binding(view)
        binding!!.searchButton.setOnClickListener { findUser(binding!!.searchEditText.text.toString().trim()) }
        return view
    }

    fun findUser(username: String) {
        binding!!.progressBar.visibility = View.VISIBLE
        NetworkRequest.get(Endpoints.instagramApiBase + "users/web_profile_info/?username=" + username)
            .addHeader("Cookie", DownloadUtils.myInstagramTempCookies)
            .getAsJSONObject(object : JsonListener {
                override fun onResponse(response: JSONObject) {
                    // onError covers only request failures; a missing data, user or id key throws
                    // JSONException from this callback instead.
                    userIDInsta = response.getJSONObject("data").getJSONObject("user").getString("id")
                    // With no scheduler given, the action runs on the current thread at subscribe
                    // time.
                    Completable.fromAction { getStories() }.subscribe(FragmentObserver(this@InstaFbStatusFragment, 4))
                }

                override fun onError(anError: ANError) {
                    dismissProgressInstagramAndShowMessage()
                }
            })
    }

    fun getStories() {
        // Reads userIDInsta, which findUser sets before this runs.
        NetworkRequest.get(Endpoints.instagramApiBase + "feed/reels_media/?reel_ids=" + userIDInsta)
            .addHeader("Cookie", DownloadUtils.myInstagramTempCookies)
            .getAsObject(ReelsMedia::class.java, ResponseHandler(this, 0))
    }

    fun dismissProgressInstagramAndShowMessage() {
        binding!!.progressBar.visibility = View.GONE
        DownloadUtils.showMessage(myselectedActivity, getString(R.string.somthing))
    }
}
