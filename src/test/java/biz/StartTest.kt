/*
 * Tests of the launch path: SplashScreen fetches settings from Endpoints.adminPanelUrl, applies
 * them to the AdManager and DownloadUtils statics, and starts MainActivityNewUi or MainActivity by
 * the newUi flag. Both endpoint URLs point at a StandInServer. Its /admin route returns the
 * current admin field on each request, so one test changes the answer between calls to start. The
 * config test waits for serverCode, a top-level value, and restores it at the end.
 */
package biz

import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.MainActivity
import com.teltalin.allvideodownloader.fragments.DownloadMainFragment
import com.teltalin.allvideodownloader.activities.SplashScreen
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.utils.AdManager
import com.teltalin.allvideodownloader.utils.DownloadUtils
import com.teltalin.allvideodownloader.utils.Endpoints
import com.teltalin.allvideodownloader.utils.isAdAllowed
import com.teltalin.allvideodownloader.utils.serverCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = StandInServer()
    /**
     * Body for /admin; an empty string makes the route answer null, which the comment further down
     * treats as a failed request.
     */
    private var admin = ""

    @After
    fun stop() = server.stop()

    /** Starts the launcher and returns the screen it opens. */
    private fun start(): String {
        Endpoints.adminPanelUrl = server.url("/admin")
        Endpoints.configUrl = server.url("/config")
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // The splash screen starts the next activity only after the network answer, so the intent
        // is polled for, and the splash must have finished itself by then.
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertTrue(splash.isFinishing)
        // Only the old main screen is built here, to check that its main container holds
        // DownloadMainFragment.
        if (next.component!!.className == MainActivity::class.java.name) {
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.mainContainer) is DownloadMainFragment)
        }
        return next.component!!.className
    }

    @Test
    fun startAppliesTheSettingsOrTheCachedCopy() {
        server.route("/admin") { admin.ifEmpty { null } }
        admin = settings(banner = true, interstitial = false, newUi = true)
        assertEquals(MainActivityNewUi::class.java.name, start())
        assertTrue(AdManager.bannerAdsEnabled)
        assertFalse(AdManager.interstitialAdsEnabled)
        // settings() lists Instagram with status 1 and Vimeo with status 0, so only "instagram",
        // lower-cased, is kept.
        assertEquals(listOf("instagram"), DownloadUtils.socialMediaSources)

        admin = settings(banner = false, interstitial = true, newUi = false)
        assertEquals(MainActivity::class.java.name, start())
        assertFalse(AdManager.bannerAdsEnabled)
        assertTrue(AdManager.interstitialAdsEnabled)

        // The server fails (404), then answers without "status": the cached copy of the last good answer applies.
        DownloadUtils.newUi = true
        // Both flags are set opposite to the last good answer (newUi false, interstitial true), so
        // getting MainActivity with interstitials on shows the cached copy was applied.
        AdManager.interstitialAdsEnabled = false
        admin = ""
        assertEquals(MainActivity::class.java.name, start())
        assertTrue(AdManager.interstitialAdsEnabled)
        DownloadUtils.newUi = true
        // "{}" has no "status" field, so the cached answer applies again and newUi goes back to
        // false.
        admin = "{}"
        assertEquals(MainActivity::class.java.name, start())
    }

    @Test
    fun configCodeZeroTurnsAdsOff() {
        // The code arrives as the string "0", not a number.
        server.route("/config") { """{"code":"0"}""" }
        Endpoints.configUrl = server.url("/config")
        val activity = Robolectric.buildActivity(MainActivityNewUi::class.java).setup().get()
        // serverCode is set after the config answer arrives off the main thread; the lambda
        // returns null, so waitFor keeps polling until it reads 0.
        waitFor { if (serverCode == 0) true else null }
        assertFalse(isAdAllowed(activity))
        assertFalse(AdManager.bannerAdsEnabled)
        // serverCode is shared top-level state, so it is put back to 1 or later tests would start
        // with ads off.
        serverCode = 1
    }
}
