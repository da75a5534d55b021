/*
 * Tests how both main screens route a typed link to the screens for its site, and how a cancelled
 * screen hands over to the next one. InstaStandIn.start runs before every test. send types a link,
 * presses download and checks that the screen started for a result carries the link as "url". The
 * tests feed results back with receiveResult to walk each fallback chain, then check what
 * InstaStandIn.downloads lists once every screen gives up.
 */
package insta

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.GetLinkThroughWebView
import com.teltalin.allvideodownloader.activities.MainActivity
import com.teltalin.allvideodownloader.activities.TikTokDownloadWebview
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.fragments.DownloadMainFragment
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_0_new
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview
import com.teltalin.allvideodownloader.tiktok_methods.WebViewDownloadTesting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import insta.InstaStandIn.downloads
import insta.InstaStandIn.waitFor
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InstaDispatchTest {
    @Before
    fun setUp() = InstaStandIn.start()

    /**
     * peek leaves the intent queued, so the caller can still take it with
     * nextStartedActivityForResult and deliver a result for it.
     */
    private fun send(activity: Activity, link: String): String {
        activity.findViewById<EditText>(R.id.linkEditText)!!.setText(link)
        activity.findViewById<View>(R.id.downloadButton)!!.performClick()
        val started = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals(link, started.getStringExtra("url"))
        return started.component!!.className
    }

    @Test
    fun linksGoToTheirSiteScreensAndAFailedScreenHandsOnToTheNext() {
        val activity = Robolectric.buildActivity(MainActivityNewUi::class.java).setup().get()
        assertEquals(FacebookDownloadCloudBypassWebview_method_0_new::class.java.name, send(activity, "https://fb.watch/abc/"))
        val first = shadowOf(activity).nextStartedActivityForResult
        // Cancelling the first Facebook screen changes the progress dialog message and starts
        // method_1.
        shadowOf(activity).receiveResult(first.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Method 1 failed trying method 2", shadowOf(activity.progressDralogGenaratinglink).message)
        val second = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookDownloadCloudBypassWebview_method_1::class.java.name, second.intent.component!!.className)
        // RESULT_OK from the second screen ends the chain and closes the progress dialog.
        shadowOf(activity).receiveResult(second.intent, Activity.RESULT_OK, null)
        assertFalse(activity.progressDralogGenaratinglink.isShowing)

        val old = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(TikTokDownloadCloudBypassWebview::class.java.name, send(old, "https://www.tiktok.com/@a/video/1"))
        // After seven cancelled TikTok screens in a row the old screen is expected to start
        // TikTokDownloadWebview next.
        repeat(7) { shadowOf(old).receiveResult(shadowOf(old).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null) }
        assertEquals(TikTokDownloadWebview::class.java.name, shadowOf(old).nextStartedActivityForResult.intent.component!!.className)
        // A Vimeo link goes straight to GetLinkThroughWebView.
        assertEquals(GetLinkThroughWebView::class.java.name, send(old, "https://vimeo.com/1"))
    }

    @Test
    fun whenEveryScreenGivesUpTheLinkSiteOrTheHiddenWebViewDownloads() {
        val old = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        old.findViewById<EditText>(R.id.linkEditText)!!.setText("https://www.instagram.com/p/PRIV/")
        old.findViewById<View>(R.id.downloadButton)!!.performClick()
        waitFor { shadowOf(ShadowAlertDialog.getLatestAlertDialog())?.message == old.getString(R.string.urlisprivate) }
        // The positive button of the private link dialog starts the next screens; three of them
        // are cancelled before WebViewDownloadTesting is started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        repeat(3) { shadowOf(old).receiveResult(shadowOf(old).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null) }
        val gathering = shadowOf(old).nextStartedActivityForResult.intent
        assertEquals(WebViewDownloadTesting::class.java.name, gathering.component!!.className)
        shadowOf(old).receiveResult(gathering, Activity.RESULT_CANCELED, null)
        // Cancelling WebViewDownloadTesting still ends in the t1.mp4 download, which arrives off
        // the main thread, hence waitFor.
        waitFor { downloads().isNotEmpty() }
        assertEquals(listOf("t1.mp4 http://cdn.test/t1.mp4"), downloads())
        send(old, "https://vimeo.com/1")
        shadowOf(old).receiveResult(shadowOf(old).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        val fragment = old.supportFragmentManager.findFragmentById(R.id.mainContainer) as DownloadMainFragment
        // Values handed to the JavaScript callback are JSON strings, so they keep their quotes.
        // The help.test link comes first, and after 2 s of looper time the cdn link; only w0.mp4
        // is expected in the downloads.
        shadowOf(fragment.webView).lastEvaluatedJavascriptCallback.onReceiveValue("\"https://help.test/help\"")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shadowOf(fragment.webView).lastEvaluatedJavascriptCallback.onReceiveValue("\"http://cdn.test/w0.mp4\"")

        val activity = Robolectric.buildActivity(MainActivityNewUi::class.java).setup().get()
        send(activity, "https://vimeo.com/2")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        val page = activity.webView
        // After the cancel the new screen loads the InstaStandIn.linkSite page for the link and
        // runs no script until the page finishes.
        assertEquals(InstaStandIn.linkSite("https://vimeo.com/2"), shadowOf(page).lastLoadedUrl)
        assertEquals(null, shadowOf(page).lastEvaluatedJavascript)
        shadowOf(page).webViewClient.onPageFinished(page, page.url)
        // One callback value holds three space-separated links: the token link is expected to
        // yield w1.mp4, the help link nothing, and w2.jpg a file named w2.png.
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue("\"${InstaStandIn.tokenLink("w1")} https://help.test/help http://cdn.test/w2.jpg\"")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(listOf("t1.mp4 http://cdn.test/t1.mp4", "w0.mp4 http://cdn.test/w0.mp4", "w1.mp4 http://cdn.test/w1.mp4", "w2.png http://cdn.test/w2.jpg"), downloads())
        // Neither screen leaves its progress dialog open once the downloads are done.
        assertFalse(activity.progressDralogGenaratinglink.isShowing || fragment.progressDralogGenaratinglink.isShowing)
    }
}
