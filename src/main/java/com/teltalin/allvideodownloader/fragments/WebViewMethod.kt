package com.teltalin.allvideodownloader.fragments

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.webkit.ValueCallback
import android.webkit.WebView
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.utils.DownloadUtils
import kotlin.jvm.internal.Ref
import java.io.Serializable

/** The links a web-view poll gathers, held as a lambda would capture them. */
typealias LinkListRef = Ref.ObjectRef<ArrayList<String>>

/** Asks the helper page for the media links it shows. */
const val MEDIA_LINKS_SCRIPT =
    "(function(){return Array.from(document.querySelectorAll('a[href],video[src],source[src],img[src]')).map(function(e){return e.href||e.src}).join(' ')})()"

/**
 * Sorts the links of a script result into videos (.mp4) and images by the file's extension, once each; a token
 * link stands for the URL and file name its token holds (as app.tasks.TaskRunnable 25 reads the same site).
 * Other links are left out.
 */
fun gatherLinks(result: String, videos: ArrayList<*>, images: ArrayList<*>) {
    for (link in DownloadUtils.extractLinks(result)) {
        val uri = Uri.parse(link)
        val parts = uri.getQueryParameter("token")?.let { DownloadUtils.decodeToken(it) } ?: arrayOf(link, uri.path ?: "")
        val list = when (parts[1].substringAfterLast('.', "").lowercase()) {
            "mp4" -> videos
            "jpg", "jpeg", "png", "webp" -> images
            else -> continue
        } as ArrayList<String>
        if (!list.contains(parts[0])) list.add(parts[0])
    }
}

/** Polls the page again while the gathered links have not been downloaded. */
class WebViewPollRunnable(
    val handler: Handler,
    val webView: WebView,
    val fragment: DownloadMainFragment,
    val list1: ArrayList<*>,
    val list: ArrayList<*>,
    val state: Ref.BooleanRef,
) : Runnable {
    override fun run() {
        if (!state.element) webView.evaluateJavascript(MEDIA_LINKS_SCRIPT, WebViewValueCallback(handler, webView, fragment, list1, list, state) as ValueCallback<String>)
    }
}

/**
 * Downloads what a web-view poll gathered (videos as .mp4, images as .png), then ends the polling on [handler]
 * and closes the progress dialog. Nothing happens while nothing is gathered or once done.
 */
class GatheredLinksRunnable(
    val owner: Any,
    val videos: Serializable,
    val images: Serializable,
    val state: Serializable,
    val handler: Handler,
    val mode: Int,
) : Runnable {
    constructor(fragment: DownloadMainFragment, videos: ArrayList<*>, images: ArrayList<*>, state: Ref.BooleanRef, mode: Int) :
        this(fragment, videos, images, state, fragment.handler, mode)

    private fun links(list: Serializable) = (if (list is Ref.ObjectRef<*>) list.element else list) as ArrayList<String>

    override fun run() {
        val done = if (state is BooleanArray) state[0] else (state as Ref.BooleanRef).element
        if (done || links(videos).isEmpty() && links(images).isEmpty()) return
        if (state is BooleanArray) state[0] = true else (state as Ref.BooleanRef).element = true
        handler.removeCallbacksAndMessages(null)
        val context: Context = if (owner is DownloadMainFragment) owner.myselectedActivity!! else owner as MainActivityNewUi
        for (url in links(videos)) DownloadUtils.startDownload(context, url, DownloadUtils.createFileName(url), ".mp4")
        for (url in links(images)) DownloadUtils.startDownload(context, url, DownloadUtils.createFileName(url), ".png")
        if (owner is DownloadMainFragment) owner.dismissMyDialogFrag() else (owner as MainActivityNewUi).dismissMyDialog()
    }
}
