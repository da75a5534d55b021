/*
 * Drives the app's download, login and web-page screens under Robolectric with no site reached:
 * each screen is opened with a "url" extra, its WebView clients are fired by hand, and the answer
 * a page script would give is fed to the last script callback. Simulated time on the main looper
 * lets a screen's delayed polls run, so each later(ms) comes before the answer to the script that
 * poll evaluates. DownloadManager requests pile up across screens within one test, which is why
 * later checks drop or index past earlier ones. Most checks end by asserting the screen finished
 * and whether it reported RESULT_OK.
 */
package web

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebView
import com.google.gson.Gson
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.GetLinkThroughWebView
import com.teltalin.allvideodownloader.activities.InstagramLoginActivity
import com.teltalin.allvideodownloader.activities.MainActivity
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.extraFeatures.EarningAppWebviewActivity
import com.teltalin.allvideodownloader.activities.TikTokDownloadWebview
import com.teltalin.allvideodownloader.extraFeatures.TikTokWebview
import com.teltalin.allvideodownloader.facebookstorysaver.fbutils.LoginWithFB
import com.teltalin.allvideodownloader.models.instawithlogin.ModelInstagramPref
import com.teltalin.allvideodownloader.tiktok_methods.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    /**
     * Every screen gets a "url" extra, null when no link is given; setup() runs create, start and
     * resume, so anything the screen loads in those callbacks is already recorded.
     */
    private fun <T : Activity> open(cls: Class<T>, link: String? = null): T =
        Robolectric.buildActivity(cls, Intent().putExtra("url", link)).setup().get()

    /**
     * Fails the test with a null-pointer error if the screen's layout has no R.id.webView.
     */
    private fun web(a: Activity) = a.findViewById<WebView>(R.id.webView)!!
    /**
     * Fires the screen's own WebViewClient as if the current page had finished loading.
     */
    private fun loaded(a: Activity) = web(a).let { shadowOf(it).webViewClient.onPageFinished(it, it.url) }
    /**
     * Reports 100% progress to the screen's WebChromeClient, the signal some screens wait for
     * instead of onPageFinished.
     */
    private fun progress(a: Activity) = web(a).let { shadowOf(it).webChromeClient.onProgressChanged(it, 100) }
    /** Hands result to the callback of the last script run; a second answer needs a fresh run. */
    private fun answer(a: Activity, result: String) {
        val callback = shadowOf(web(a)).lastEvaluatedJavascriptCallback
        // Running an empty script replaces the recorded callback, so a later answer with no new
        // script from the screen finds no callback and fails instead of reusing this one.
        web(a).evaluateJavascript("", null)
        callback.onReceiveValue(result)
    }
    private fun script(a: Activity) = shadowOf(web(a)).lastEvaluatedJavascript
    /**
     * Advances the main looper's clock by ms, running every task posted to run within that time,
     * such as a screen's delayed poll.
     */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Each DownloadManager request as "url name", the name's time shown as N. */
    private fun downloads(): List<String> {
        val dm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java))
        // Request ids are read from 0 to requestCount - 1; the regex turns each underscore-digits
        // run into _N, so Instagram_1700.mp4 becomes Instagram_N.mp4 and Facebook_42_clip.mp4
        // becomes Facebook_N_clip.mp4, while Instagram_b.mp4 is unchanged.
        return (0 until dm.requestCount).map { shadowOf(dm.getRequest(it.toLong())).let { r -> "${r.uri} ${r.title}".replace(Regex("_\\d+"), "_N") } }
    }

    /** A page's request for the camera, recording how it was answered. */
    private class CameraRequest : PermissionRequest() {
        /**
         * Answers are kept in call order, so a screen that answers twice shows up as two entries.
         */
        val answers = mutableListOf<String>()
        override fun getOrigin(): Uri = Uri.parse("https://getmyfb.com/")
        override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
        override fun grant(resources: Array<String>) { answers += "grant" }
        override fun deny() { answers += "deny" }
    }

    /**
     * ok is whether the screen set RESULT_OK, as against any other result code.
     */
    private fun assertDone(a: Activity, ok: Boolean) {
        assertTrue(a.isFinishing)
        assertEquals(ok, shadowOf(a).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun attemptLimitedScreensDownloadWhatThePageListsOrGiveUpAfterTenTries() {
        val fb = open(FacebookDownloadCloudBypassWebview_method_0_new::class.java, "https://fb.watch/abc/")
        // The link is URL-encoded into the downloader site's url query parameter.
        assertEquals("https://getmyfb.com/?url=https%3A%2F%2Ffb.watch%2Fabc%2F", shadowOf(web(fb)).lastLoadedUrl)
        // The screen's button is expected to launch an app by package rather than open a page.
        fb.binding.button.performClick()
        assertEquals("com.zhiliaoapp.musically", shadowOf(fb).nextStartedActivity.`package`)
        val camera = CameraRequest()
        // A camera request from the page is expected to be denied exactly once.
        shadowOf(web(fb)).webChromeClient.onPermissionRequest(camera)
        assertEquals(listOf("deny"), camera.answers)
        loaded(fb)
        // The first script answer is the page's own address, quoted as a JSON string the way
        // evaluateJavascript returns it.
        answer(fb, "\"https://getmyfb.com/\"")
        later(3000)
        // After the 3-second poll the page lists links joined by "@_@": the Play Store link is
        // skipped and only the first fbcdn link is downloaded, though a second follows.
        answer(fb, "\"https://play.google.com/store/apps@_@https://video.fbcdn.net/v/clip.mp4@_@https://video.fbcdn.net/v/two.mp4\"")
        assertEquals(listOf("https://video.fbcdn.net/v/clip.mp4 Instagram_N.mp4"), downloads())
        assertDone(fb, true)

        val ig = open(InstagramDownloadCloudBypassWebview_method_0::class.java, "https://www.instagram.com/p/1/")
        loaded(ig)
        answer(ig, "null")
        later(3000)
        answer(ig, "\"https://cdn.snapinsta.app/a.jpg@_@https://cdn.snapinsta.app/dl?token=b\"")
        // drop(1) skips the Facebook screen's request, which the DownloadManager still holds; the
        // token link has no extension and is saved as .mp4.
        assertEquals(listOf("https://cdn.snapinsta.app/a.jpg Instagram_N.jpg", "https://cdn.snapinsta.app/dl?token=b Instagram_N.mp4"), downloads().drop(1))
        assertDone(ig, true)

        val none = open(InstagramDownloadCloudBypassWebview_method_0_new::class.java, "https://www.instagram.com/p/2/")
        loaded(none)
        answer(none, "null")
        // Ten polls that each find an empty list are the limit: the eleventh, three seconds later,
        // gives up with a toast.
        repeat(10) {
            later(3000)
            answer(none, "\"\"")
        }
        later(3000)
        assertEquals("Failed to find download links", ShadowToast.getTextOfLatestToast())
        // Giving up queues nothing, so the count stays at the three earlier requests.
        assertEquals(3, downloads().size)
        assertDone(none, false)
    }

    @Test
    fun selfRepostingScreensPollUntilAFacebookVideoShowsUp() {
        val fb = open(FacebookDownloadCloudBypassWebview_method_1::class.java, "https://www.facebook.com/watch/?v=1")
        loaded(fb)
        later(2000)
        // Neither a page link nor a literal null entry counts as a download, so polling goes on.
        answer(fb, "\"https://fdown.net/about@_@null\"")
        later(2000)
        answer(fb, "\"https://video.xx.fbcdn.net/v/clip.mp4?oe=1@_@https://video.xx.fbcdn.net/v/two.mp4\"")
        // The saved name takes clip from the path and leaves out the ?oe=1 query.
        assertEquals(listOf("https://video.xx.fbcdn.net/v/clip.mp4?oe=1 Facebook_N_clip.mp4"), downloads())
        assertFalse(fb.progressDialog.isShowing)
        assertDone(fb, true)

        val back = open(FacebookDownloadCloudBypassWebview_method_3::class.java, "https://fb.watch/x/")
        // The first back press only warns; the second finishes the screen without RESULT_OK.
        back.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(back.isFinishing)
        back.onBackPressed()
        assertDone(back, false)
    }

    @Test
    fun scrapeTaskScreensReadTheirAnchorUntilItHoldsALink() {
        val tt = open(TikTokDownloadCloudBypassWebview_method_3::class.java, "https://www.tiktok.com/@a/video/1")
        loaded(tt)
        later(2000)
        // Neither the site's own address nor a relative path such as /about counts as a download.
        answer(tt, "\"https://musicaldown.com/@_@/about\"")
        later(2000)
        answer(tt, "\"/home@_@https://muscdn.app/v/clip.mp4@_@https://muscdn.app/v/two.mp4\"")
        assertEquals(listOf("https://muscdn.app/v/clip.mp4 Tiktok_N.mp4"), downloads())
        assertDone(tt, true)

        val fb = open(FacebookDownloadCloudBypassWebview_method_2::class.java, "https://fb.watch/y/")
        loaded(fb)
        later(2000)
        answer(fb, "null")
        later(2000)
        answer(fb, "\"https://cdn.getfvid.com/v/clip.mp4\"")
        // Index 1, because the TikTok screen's request above is request 0.
        assertEquals("https://cdn.getfvid.com/v/clip.mp4 Facebook_N.mp4", downloads()[1])
        assertDone(fb, true)

        val input = open(TikTokDownloadCloudBypassWebview::class.java, "https://vm.tiktok.com/Z/")
        assertEquals("https://vm.tiktok.com/Z/", TikTokDownloadCloudBypassWebview.inputUrl)
        val tdw = open(TikTokDownloadWebview::class.java, "https://vm.tiktok.com/Z/")
        loaded(tdw)
        later(2000)
        // This screen needs no page-address answer first: one answer after two seconds is
        // downloaded.
        answer(tdw, "\"https://savetik.co/dl/clip.mp4\"")
        assertEquals("https://savetik.co/dl/clip.mp4 Tiktok_N.mp4", downloads()[2])
        assertDone(tdw, true)
        // Finishing the download screen leaves the input screen open.
        assertFalse(input.isFinishing)
    }

    @Test
    fun ssstikTiktokioAndGatheringScreensDownloadTheirLinks() {
        val tt4 = open(TikTokDownloadCloudBypassWebview_method_4::class.java, "https://www.tiktok.com/@a/video/4")
        loaded(tt4)
        answer(tt4, "\"https://ssstik.io/\"")
        later(2000)
        // After the page address, the next script reads the href of the first without_watermark
        // element.
        assertEquals("javascript:document.getElementsByClassName('without_watermark')[0].getAttribute('href')", script(tt4))
        answer(tt4, "\"https://tikcdn.io/ssstik/clip.mp4\"")
        assertDone(tt4, true)

        val tt5 = open(TikTokDownloadCloudBypassWebview_method_5::class.java, "https://www.tiktok.com/@a/video/5")
        loaded(tt5)
        later(2000)
        answer(tt5, "null")
        later(2000)
        answer(tt5, "\"https://dl.tiktokio.com/v/clip.mp4?a=1\\u0026b=2\"")
        assertDone(tt5, true)

        val wdt = open(WebViewDownloadTesting::class.java, "https://www.instagram.com/p/3/")
        loaded(wdt)
        answer(wdt, "\"https://igram.world/\"")
        later(3000)
        // a.jpg is listed twice and faq is no media link; the expected downloads hold each media
        // file once, b.mp4 first, named after the file alone.
        answer(wdt, "\"https://scontent.cdninstagram.com/a.jpg@_@https://igram.world/faq@_@https://scontent.cdninstagram.com/b.mp4@_@https://scontent.cdninstagram.com/a.jpg\"")
        later(1000)
        assertEquals(listOf("https://tikcdn.io/ssstik/clip.mp4 Tiktok_N.mp4", "https://dl.tiktokio.com/v/clip.mp4?a=1&b=2 Tiktok_video_N.mp4",
            "https://scontent.cdninstagram.com/b.mp4 Instagram_b.mp4", "https://scontent.cdninstagram.com/a.jpg Instagram_a.jpg"), downloads())
        assertDone(wdt, true)
    }

    @Test
    fun getLinkThroughWebViewSavesTheMediaTheSiteScriptReportsOrGivesUp() {
        val audio = open(GetLinkThroughWebView::class.java, "https://audiomack.com/song/x")
        progress(audio)
        later(2000)
        // After two seconds the screen runs a javascript: URL calling the HTMLOUT interface with
        // the page address first.
        assertTrue(shadowOf(web(audio)).lastLoadedUrl.startsWith("javascript:window.HTMLOUT.showHTML('https://audiomack.com/song/x',"))
        (shadowOf(web(audio)).getJavascriptInterface("HTMLOUT") as GetLinkThroughWebView).showHTML("https://audiomack.com/song/x", "https://cdn.audiomack.com/a.mp3")
        // later(0) runs work that showHTML posted to the main looper without advancing time.
        later(0)
        assertDone(audio, true)

        val insta = open(GetLinkThroughWebView::class.java, "https://www.instagram.com/reel/1/")
        progress(insta)
        later(2000)
        answer(insta, "null")
        // This second answer works only because the screen ran a new script right after the null
        // answer, with no wait between them.
        answer(insta, "\"https://scontent.cdninstagram.com/v.mp4\"")
        // Audio from this screen is named after the host and still given .mp4.
        assertEquals(listOf("https://cdn.audiomack.com/a.mp3 audiomack.com_N.mp4", "https://scontent.cdninstagram.com/v.mp4 Instagram_N.mp4"), downloads())
        assertDone(insta, true)

        val other = open(GetLinkThroughWebView::class.java, "https://unknown.example/v/1")
        progress(other)
        // A host the screen does not handle finishes it without RESULT_OK after the two-second
        // wait.
        later(2000)
        assertDone(other, false)
    }

    @Test
    fun loginScreensAndTheMainScreensWebPageButtons() {
        val login = open(InstagramLoginActivity::class.java)
        val page = shadowOf(web(login)).lastLoadedUrl
        assertEquals("https://www.instagram.com/accounts/login/", page)
        // Full progress before any login cookie exists leaves the screen open.
        progress(login)
        assertFalse(login.isFinishing)
        for (c in listOf("sessionid=s1", "csrftoken=c1", "ds_user_id=u1")) CookieManager.getInstance().setCookie(page, c)
        progress(login)
        val saved = login.getSharedPreferences("Allvideodownloaderinstaprefs", 0).getString("instadata", "")
        // The three cookies are expected as one string joined by "; " in the order set, stored
        // inside JSON.
        assertEquals("sessionid=s1; csrftoken=c1; ds_user_id=u1", Gson().fromJson(saved, ModelInstagramPref::class.java).cookie)
        assertDone(login, true)

        val opened = listOf(MainActivity::class.java, MainActivityNewUi::class.java).map { main ->
            val screen = Robolectric.buildActivity(main).setup().get()
            listOf(R.id.tiktokWebButton, R.id.earningButton, R.id.fbLoginButton).map { screen.findViewById<View>(it)!!.performClick(); shadowOf(screen).nextStartedActivity }
        }
        // Intent has no value equality, so the two main screens' intents are compared as URI
        // strings.
        assertEquals(opened[0].map { it.toUri(0) }, opened[1].map { it.toUri(0) })
        assertEquals(listOf(TikTokWebview::class.java.name, EarningAppWebviewActivity::class.java.name, LoginWithFB::class.java.name), opened[0].map { it.component!!.className })
        val earning = Robolectric.buildActivity(EarningAppWebviewActivity::class.java, opened[0][1]).setup().get()
        assertEquals(earning.getString(R.string.web_page_earning), shadowOf(web(earning)).lastLoadedUrl)
        val fb = Robolectric.buildActivity(LoginWithFB::class.java, opened[0][2]).setup().get()
        // At 50% progress the content view is expected to stay hidden.
        web(fb).let { shadowOf(it).webChromeClient.onProgressChanged(it, 50) }
        assertEquals(View.GONE, fb.contentView.visibility)
        // At 100% the progress view is hidden.
        progress(fb)
        assertEquals(View.GONE, fb.progressView.visibility)

        val tw = Robolectric.buildActivity(TikTokWebview::class.java, opened[0][0]).setup().get()
        assertEquals("https://www.tiktok.com/", shadowOf(web(tw)).lastLoadedUrl)
        loaded(tw)
        // The answer to the page-finished script becomes the link the button later downloads.
        answer(tw, "\"https://v16.tiktokcdn.com/v/clip.mp4\"")
        tw.binding.button.performClick()
        assertEquals("https://v16.tiktokcdn.com/v/clip.mp4 TikTokWeb_N.mp4", downloads().last())
    }
}
