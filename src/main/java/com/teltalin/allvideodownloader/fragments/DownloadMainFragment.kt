/*
 * Takes a pasted link and tries download routes in turn. A non-Instagram link goes through the web
 * screens listed for it, one activity per attempt; when none remain, a hidden WebView polls the
 * helper site's page for media links. An Instagram share link is resolved on an IO coroutine
 * first, then the post is fetched as public JSON, or through the media-info call when login
 * cookies are saved. link and webScreens carry each attempt across activity results, and the
 * progress dialog stays up until dismissMyDialogFrag closes it.
 */
package com.teltalin.allvideodownloader.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import biometric.BiometricPrompt
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.BiometricAuthCallback
import com.teltalin.allvideodownloader.utils.AdManager
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.utils.DownloadUtils
import com.teltalin.allvideodownloader.utils.Endpoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tasks.TaskRunnable
import android.net.Uri
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException
import okhttp3.Request
import kotlin.jvm.internal.Ref

/** The old-UI download screen: a link field and a download button that send the link to its site's downloader. */
class DownloadMainFragment : Fragment() {
    /**
     * Set from activity in onAttach; each !! below assumes the fragment is attached.
     */
    var myselectedActivity: FragmentActivity? = null
    lateinit var progressDralogGenaratinglink: ProgressDialog
    var myInstaUsername = ""
    var myVideoUrlIs = ""
    var myPhotoUrlIs = ""
    var link = ""
    /**
     * Web screens still to try for the current link, in order; openNextWebScreen removes the head
     * each time it launches one.
     */
    var webScreens = ArrayList<Class<*>>()
    /**
     * Bound to the main looper, so tasks posted here run on the UI thread, where the WebView must
     * be used.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var webView: WebView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        myselectedActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_download_main, container, false)
        progressDralogGenaratinglink = ProgressDialog(myselectedActivity)
        progressDralogGenaratinglink.setMessage(getString(R.string.genarating_link))
        val linkEditText = view.findViewById<EditText>(R.id.linkEditText)!!
        view.findViewById<Button>(R.id.downloadButton)!!.setOnClickListener { startDownload(linkEditText.text.toString().trim()) }
        view.findViewById<Button>(R.id.fragmentGalleryButton)!!.setOnClickListener {
            BiometricPrompt(this, myselectedActivity!!.mainExecutor, BiometricAuthCallback(this, 1)).authenticate(BiometricPrompt.PromptInfo(getString(R.string.gallery)))
        }
        return view
    }

    /** Instagram links try the post's JSON first (share links are resolved first); others go to their site's web screens. */
    fun startDownload(url: String) {
        // The steps below run as soon as this call returns.
        AdManager.showInterstitialAfterClick(myselectedActivity!!, AdDismissCallback(this, 0))
        link = url
        webScreens = MainActivityNewUi.webScreensFor(url)
        if (!url.contains("instagram")) {
            openNextWebScreen()
        } else if (url.contains("/share/")) {
            progressDralogGenaratinglink.show()
            // Dispatchers.IO keeps the resolution off the main thread; the dialog was shown first,
            // while still on it.
            CoroutineScope(Dispatchers.IO).launch { resolveRedirectUrl(this@DownloadMainFragment, url) }
        } else {
            continueInstagramDownload(url)
        }
    }

    /** The final address of a link after its redirects, or null when it has none. */
    fun getRedirectUrl(url: String): String? {
        // execute blocks until the response arrives, and use closes it afterwards. priorResponse
        // is set only when the final response followed a redirect or auth retry, so a link
        // answered directly yields null, while one redirected to /p/ABC/ yields that address.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            return if (it.priorResponse != null) it.request.url.toString() else null
        }
    }

    /** Public posts through InstagramFetchTask; with saved login cookies through the media-info API and InstagramMediaThread. */
    fun continueInstagramDownload(url: String) {
        myselectedActivity!!.runOnUiThread { progressDralogGenaratinglink.show() }
        if (DownloadUtils.myInstagramTempCookies.isEmpty()) {
            // If postCode returns ABC, the request goes to instagramWebBase +
            // p/ABC/?__a=1&__d=dis.
            InstagramFetchTask(this, Endpoints.instagramWebBase + "p/" + MainActivityNewUi.postCode(url) + "/?__a=1&__d=dis", 0, 0).start()
        } else {
            MainActivityNewUi.fetchMediaInfo(url, this, 0)
        }
    }

    /** Opens the next web screen for the link; when none is left, polls the link site's page in a hidden WebView, or for an Instagram link asks the link site for its download tokens. */
    fun openNextWebScreen() {
        // Order matters: a non-Instagram link with nothing left goes to the WebView poll, an
        // Instagram link with nothing left to the helper site over HTTP, and any link with screens
        // left launches the next one.
        if (webScreens.isEmpty() && !link.contains("instagram")) {
            startWebViewMethod()
            return
        }
        if (webScreens.isEmpty()) {
            progressDralogGenaratinglink.show()
            val request = Request.Builder().url(Endpoints.linkSiteBase + "?url=" + Uri.encode(link)).build()
            OkHttpClient().newCall(request).enqueue(object : Callback {
                // OkHttp calls back on its own thread, so both outcomes are handed to
                // runOnUiThread; TaskRunnable 25 gets the response and 24 the error.
                override fun onResponse(call: Call, response: Response) = myselectedActivity!!.runOnUiThread(TaskRunnable(25, response, this@DownloadMainFragment))
                override fun onFailure(call: Call, e: IOException) = myselectedActivity!!.runOnUiThread(TaskRunnable(24, this@DownloadMainFragment, e))
            })
            return
        }
        progressDralogGenaratinglink.show()
        // removeAt(0) takes the screen off the list before launching it, so the call after its
        // result tries the following one; the link travels as the url extra.
        startActivityForResult(Intent(myselectedActivity, webScreens.removeAt(0)).putExtra("url", link), MainActivityNewUi.WEB_SCREEN_REQUEST)
    }

    /** Each script result gathers the links and polls again (WebViewPollRunnable); DelayedUiRunnable 0 downloads them. */
    fun startWebViewMethod() {
        progressDralogGenaratinglink.show()
        webView = WebView(myselectedActivity!!)
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(Endpoints.linkSiteBase + "?url=" + Uri.encode(link))
        val videos = ArrayList<String>()
        val images = ArrayList<String>()
        // done is a Ref.BooleanRef, so a change made by one holder is seen by every other, such as
        // WebViewPollRunnable, which stops polling once it is true.
        val done = Ref.BooleanRef()
        // The script is sent right after loadUrl, so early results may come from a page still
        // loading; later polls see links as they appear.
        webView.evaluateJavascript(MEDIA_LINKS_SCRIPT, WebViewValueCallback(handler, webView, this, videos, images, done) as ValueCallback<String>)
        handler.postDelayed(DelayedUiRunnable(this, handler, videos, images, done, 0), 3500)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a back press from a web screen, moves on to
        // the next route; for a web screen with more screens left, DownloadActionRunnable 16 runs
        // first.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == MainActivityNewUi.WEB_SCREEN_REQUEST && webScreens.isNotEmpty()) {
                myselectedActivity!!.runOnUiThread(DownloadActionRunnable(this, 16))
            }
            openNextWebScreen()
        } else if (requestCode == MainActivityNewUi.LOGIN_REQUEST) {
            // The saved cookie is read before retrying, so a non-empty value sends the retry down
            // the media-info branch.
            DownloadUtils.myInstagramTempCookies = MainActivityNewUi.savedInstagramCookie(myselectedActivity)
            continueInstagramDownload(link)
        } else {
            dismissMyDialogFrag()
        }
    }

    fun dismissMyDialogFrag() {
        if (progressDralogGenaratinglink.isShowing) progressDralogGenaratinglink.dismiss()
    }

    companion object {
        /**
         * Each handle*Result entry runs DownloadActionRunnable 26 directly on the calling thread,
         * whatever kind of result it names.
         */
        private fun failed(f: DownloadMainFragment) = DownloadActionRunnable(f, 26).run()
        @JvmStatic fun handleLinkResult(f: DownloadMainFragment) = failed(f)
        @JvmStatic fun handleMediaResult(f: DownloadMainFragment) = failed(f)
        @JvmStatic fun handleVideoResult(f: DownloadMainFragment) = failed(f)
        @JvmStatic fun handleImageResult(f: DownloadMainFragment) = failed(f)
        @JvmStatic fun handleStoryResult(f: DownloadMainFragment) = failed(f)
        @JvmStatic fun handleReelResult(f: DownloadMainFragment) = failed(f)
        @JvmStatic fun handlePostResult(f: DownloadMainFragment) = failed(f)
        @JvmStatic fun handleProfileResult(f: DownloadMainFragment) = failed(f)
        @JvmStatic fun handleCarouselResult(f: DownloadMainFragment) = failed(f)
        @JvmStatic fun handleAudioResult(f: DownloadMainFragment) = failed(f)
        @JvmStatic fun handleThumbnailResult(f: DownloadMainFragment) = failed(f)
    }
}
