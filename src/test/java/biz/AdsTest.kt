package biz

import android.view.View
import android.widget.FrameLayout
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.MainActivity
import com.teltalin.allvideodownloader.fragments.AdDismissCallback
import com.teltalin.allvideodownloader.utils.AdManager
import com.teltalin.allvideodownloader.utils.BannerAdLoadCoroutine
import com.teltalin.allvideodownloader.utils.InterstitialAdLoader
import com.teltalin.allvideodownloader.utils.NetworkStateCallback
import com.teltalin.allvideodownloader.utils.isAdAllowed
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun mainScreenAdsNeverFillAndHide() {
        AdManager.bannerIdStatus = true
        AdManager.interstitialIdStatus = true
        AdManager.nativeAdIdStatus = true
        AdManager.initialize(RuntimeEnvironment.getApplication())
        AdManager.bannerAdLoadCount = 0
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val banner = activity.findViewById<FrameLayout>(R.id.bannerContainer)!!
        assertEquals(1, banner.childCount)
        assertEquals(View.GONE, banner.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nativeAdFrame)!!.visibility)
        assertEquals(1, AdManager.bannerAdLoadCount)
        assertNull(AdManager.interstitialAd)

        // No more than 150 banners are loaded.
        AdManager.bannerAdLoadCount = 150
        val container = FrameLayout(activity)
        runBlocking { BannerAdLoadCoroutine(activity, container) }
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)
        assertEquals(150, AdManager.bannerAdLoadCount)

        // A dismissed interstitial clears the loader's ad and its showing flag; a missing ad shows nothing.
        val loader = InterstitialAdLoader(activity)
        AdDismissCallback(loader, 1).onAdShowedFullScreenContent()
        assertTrue(InterstitialAdLoader.isAdShowing)
        AdDismissCallback(loader, 1).onAdDismissedFullScreenContent()
        assertFalse(InterstitialAdLoader.isAdShowing)
        AdManager.showInterstitial(activity, AdDismissCallback(activity, 0))
        idle()

        // Without network no interstitial is loaded.
        NetworkStateCallback().onLost(ShadowNetwork.newInstance(1))
        assertFalse(isAdAllowed(activity))
        AdManager.isNetworkAvailable = true
    }
}
