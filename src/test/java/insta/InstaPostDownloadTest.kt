/*
 * Tests downloading post media through both main screens: share links, single videos, private
 * posts that need a login cookie, and request failures. enter types a link and presses download.
 * clickLogin waits for the urlisprivate dialog and presses its positive button. Results are read
 * from InstaStandIn.downloads as "name url" lines and waited for, since requests finish off the
 * main thread.
 */
package insta

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.gson.Gson
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.InstagramLoginActivity
import com.teltalin.allvideodownloader.activities.MainActivity
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.fragments.DownloadMainFragment
import com.teltalin.allvideodownloader.fragments.InstagramMediaThread
import com.teltalin.allvideodownloader.models.instawithlogin.ModelInstagramPref
import com.teltalin.allvideodownloader.utils.DownloadUtils
import com.teltalin.allvideodownloader.utils.Endpoints
import insta.InstaStandIn.downloads
import insta.InstaStandIn.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InstaPostDownloadTest {
    @Before
    fun setUp() = InstaStandIn.start()

    private fun clickLogin(activity: Activity) {
        waitFor { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message == activity.getString(R.string.urlisprivate) }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // waitFor with an always-true condition runs one 100 ms looper pass, letting work posted
        // by the click run before the caller continues.
        waitFor { true }
    }

    private fun enter(activity: Activity, link: String) {
        activity.findViewById<EditText>(R.id.linkEditText)!!.setText(link)
        activity.findViewById<View>(R.id.downloadButton)!!.performClick()
    }

    @Test
    fun oldUiResolvesAShareLinkAndDownloadsEveryMediaOfThePost() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        enter(activity, InstaStandIn.shareLink("MULTI"))
        // The share link resolves to the MULTI post, whose two items download in order, video then
        // photo, each named from user and item.
        waitFor { downloads().size == 2 }
        assertEquals(listOf("alice_v1.mp4 http://cdn.test/v1.mp4", "alice_p1.png http://cdn.test/p1.jpg"), downloads())
    }

    @Test
    fun newUiDownloadsASingleVideo() {
        val activity = Robolectric.buildActivity(MainActivityNewUi::class.java).setup().get()
        enter(activity, "https://www.instagram.com/reel/VID/")
        waitFor { downloads().isNotEmpty() && !activity.progressDralogGenaratinglink.isShowing }
        assertEquals(listOf("bob_v9.mp4 http://cdn.test/v9.mp4"), downloads())
    }

    @Test
    fun privateLinkPromptsLoginThenDownloadsWithTheSavedCookie() {
        val activity = Robolectric.buildActivity(MainActivityNewUi::class.java).setup().get()
        enter(activity, "https://www.instagram.com/p/PRIV/")
        clickLogin(activity)
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InstagramLoginActivity::class.java.name, login.intent.component!!.className)
        // The login data is stored before the result is delivered; commit writes at once, so the
        // screen can read the cookie when it handles RESULT_OK.
        activity.getSharedPreferences("Allvideodownloaderinstaprefs", 0).edit()
            .putString("instadata", Gson().toJson(ModelInstagramPref("s1", "u1", "sessionid=s1", "t1", "true"))).commit()
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        waitFor { downloads().size == 2 && !activity.progressDralogGenaratinglink.isShowing }
        // The session cookie from the stored login is copied into
        // DownloadUtils.myInstagramTempCookies.
        assertEquals("sessionid=s1", DownloadUtils.myInstagramTempCookies)
        assertEquals(listOf("carol_c1.mp4 http://cdn.test/c1.mp4", "carol_c2.png http://cdn.test/c2.jpg"), downloads())
        assertFalse(activity.progressDralogGenaratinglink.isShowing)
        // With the cookie already stored, the same link downloads again without a login prompt;
        // these two files are expected without the underscore in their names.
        enter(activity, "https://www.instagram.com/p/PRIV/")
        waitFor { downloads().size == 4 }
        assertEquals(listOf("carolc1.mp4 http://cdn.test/c1.mp4", "carolc2.png http://cdn.test/c2.jpg"), downloads().drop(2))
    }

    @Test
    fun oldUiPrivateLinkPromptOpensLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        enter(activity, "https://www.instagram.com/p/PRIV/")
        clickLogin(activity)
        assertEquals(InstagramLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedRequestClosesTheDialogAndShowsTheError() {
        val old = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = old.supportFragmentManager.findFragmentById(R.id.mainContainer) as DownloadMainFragment
        val new = Robolectric.buildActivity(MainActivityNewUi::class.java).setup().get()
        val dialogs = listOf(fragment.progressDralogGenaratinglink, new.progressDralogGenaratinglink)
        // Resets toasts, runs the action, then waits until the somthing toast shows and both
        // progress dialogs are closed.
        fun fails(start: () -> Unit) {
            ShadowToast.reset()
            start()
            waitFor { ShadowToast.getTextOfLatestToast() == old.getString(R.string.somthing) && dialogs.none { it.isShowing } }
        }
        // Port 1 on localhost is expected to refuse connections, so every request to either base
        // fails.
        Endpoints.instagramWebBase = "http://localhost:1/"
        Endpoints.instagramApiBase = "http://localhost:1/api/"
        // Each screen is tried once without a cookie and once with one, since the two cases take
        // different request paths.
        for (cookie in listOf("", "sessionid=s1")) {
            DownloadUtils.myInstagramTempCookies = cookie
            fails { enter(old, "https://www.instagram.com/p/VID/") }
            fails { enter(new, "https://www.instagram.com/p/VID/") }
        }
        // A 200 response built with no body; each InstagramMediaThread is given it after its
        // dialog is shown, so closing the dialog on failure can be checked.
        val response = okhttp3.Response.Builder().request(okhttp3.Request.Builder().url(Endpoints.instagramApiBase).build())
            .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK").build()
        fails { fragment.progressDralogGenaratinglink.show(); InstagramMediaThread(Endpoints.instagramApiBase, response, fragment, 0).start() }
        fails { new.progressDralogGenaratinglink.show(); InstagramMediaThread(Endpoints.instagramApiBase, response, new, 1).start() }
        // None of the failed requests leaves a download behind.
        assertEquals(emptyList<String>(), downloads())
    }
}
