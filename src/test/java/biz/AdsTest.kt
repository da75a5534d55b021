/*
 * Robolectric tests of the ad flow, each starting with all four ad kinds on and AdManager
 * initialized. They check that a banner and a native ad fill their containers, and that an
 * interstitial shows on the second download click on two main screens and is then replaced. They
 * also check that the reward button toasts only while rewarded ads are on, and that failed loads
 * hide their containers, cap banner loads and turn ads off without network.
 */
package biz

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.CoinsConsumableItemsActivity
import com.teltalin.allvideodownloader.activities.MainActivity
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.fragments.AdDismissCallback
import com.teltalin.allvideodownloader.utils.AdManager
import com.teltalin.allvideodownloader.utils.BannerAdLoadCoroutine
import com.teltalin.allvideodownloader.utils.InterstitialAdLoader
import com.teltalin.allvideodownloader.utils.NetworkStateCallback
import com.teltalin.allvideodownloader.utils.isAdAllowed
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun adsOn() {
        AdManager.bannerIdStatus = true
        AdManager.interstitialIdStatus = true
        AdManager.rewardVideoIdStatus = true
        AdManager.nativeAdIdStatus = true
        // AdManager state is process-wide, so each test resets these statuses and the banner count
        // rather than inherit them from an earlier test.
        AdManager.initialize(RuntimeEnvironment.getApplication())
        AdManager.bannerAdLoadCount = 0
    }

    @Test
    fun bannerShowsInItsContainer() {
        val banner = Robolectric.buildActivity(MainActivityNewUi::class.java).setup().get().findViewById<FrameLayout>(R.id.bannerContainer)!!
        idle()
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(banner.getChildAt(0) is AdView)
    }

    @Test
    fun nativeAdShowsInItsFrame() {
        val frame = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<FrameLayout>(R.id.nativeAdFrame)!!
        idle()
        assertEquals(View.VISIBLE, frame.visibility)
        assertTrue(frame.getChildAt(0) is NativeAdView)
    }

    @Test
    fun interstitialShowsOnEachScreensSecondClickAndTheNextLoads() {
        // Two clicks are needed before an interstitial shows, and no earlier retries are counted.
        AdManager.interstitialClicks = 2
        AdManager.interstitialRetryCount = 0
        // The request counter is private, so reflection resets it to zero.
        AdManager::class.java.getDeclaredField("interstitialRequests").apply { isAccessible = true }.setInt(null, 0)
        // Pairs each screen with the callback type its interstitial should carry: 0 for
        // MainActivity and 2 for MainActivityNewUi.
        for ((screen, kind) in listOf(MainActivity::class.java to 0, MainActivityNewUi::class.java to 2)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            // A link is entered before clicking.
            activity.findViewById<EditText>(R.id.linkEditText)!!.setText("https://vimeo.com/1")
            idle()
            val ad = AdManager.interstitialAd!!
            activity.findViewById<View>(R.id.downloadButton)!!.performClick()
            idle()
            // After the first click the ad has not been shown, so it has no callback yet.
            assertNull(ad.fullScreenContentCallback)
            activity.findViewById<View>(R.id.downloadButton)!!.performClick()
            idle()
            // Shown with the screen's callback, dismissed, and the next one loaded.
            assertEquals(kind, (ad.fullScreenContentCallback as AdDismissCallback).callbackType)
            // Dismissal must have loaded a new ad into AdManager.
            assertNotSame(ad, AdManager.interstitialAd!!)
        }
    }

    @Test
    fun coinsScreenRewardsUnlessRewardedIsOff() {
        val button = Robolectric.buildActivity(CoinsConsumableItemsActivity::class.java).setup().get().findViewById<View>(R.id.rewardButton)!!
        button.performClick()
        idle()
        assertEquals("Reward earned", ShadowToast.getTextOfLatestToast())
        // Rewarded ads are turned off and the toast log cleared, so the count below reflects only
        // the second click.
        AdManager.rewardVideoIdStatus = false
        ShadowToast.reset()
        button.performClick()
        idle()
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun adsThatFailToLoadHide() {
        // With fill off the test expects every ad load to fail.
        LoadAdError.fill = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val banner = activity.findViewById<FrameLayout>(R.id.bannerContainer)!!
        // The banner container keeps its one child but is hidden, and only one banner load is
        // counted.
        assertEquals(1, banner.childCount)
        assertEquals(View.GONE, banner.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nativeAdFrame)!!.visibility)
        assertEquals(1, AdManager.bannerAdLoadCount)
        assertNull(AdManager.interstitialAd)

        // No more than 150 banners are loaded.
        AdManager.bannerAdLoadCount = 150
        val container = FrameLayout(activity)
        // At the 150 limit the coroutine adds no view and leaves the count at 150.
        runBlocking { BannerAdLoadCoroutine(activity, container) }
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)
        assertEquals(150, AdManager.bannerAdLoadCount)

        // A dismissed interstitial clears the loader's ad and its showing flag; a missing ad shows nothing.
        val loader = InterstitialAdLoader(activity)
        // Showing sets the shared flag and dismissing clears it, both through a type 1 callback
        // bound to the loader.
        AdDismissCallback(loader, 1).onAdShowedFullScreenContent()
        assertTrue(InterstitialAdLoader.isAdShowing)
        AdDismissCallback(loader, 1).onAdDismissedFullScreenContent()
        assertFalse(InterstitialAdLoader.isAdShowing)
        // No interstitial is loaded at this point; the call is only expected to complete without
        // throwing.
        AdManager.showInterstitial(activity, AdDismissCallback(activity, 0))
        idle()

        // Without network no interstitial is loaded.
        NetworkStateCallback().onLost(ShadowNetwork.newInstance(1))
        // Once onLost marks the network as gone, isAdAllowed is false.
        assertFalse(isAdAllowed(activity))
        // The network flag and fill are restored, since both are static and would otherwise carry
        // into later tests.
        AdManager.isNetworkAvailable = true
        LoadAdError.fill = true
    }
}
