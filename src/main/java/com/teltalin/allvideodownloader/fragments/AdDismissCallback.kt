/*
 * Routes the full-screen ad lifecycle events of one callback object to the screen or loader it was
 * made for, choosing how to cast owner from callbackType. On dismissal every type asks for another
 * interstitial. Types 0, 2, 3 and the default hand an activity to AdManager.loadInterstitialAd,
 * while type 1 clears the loader's held ad and the shared isAdShowing flag before calling its
 * loadAd. Only type 1 changes the base behaviour for the shown and failed events: it sets the flag
 * when the ad is shown and does nothing when the ad fails to show.
 */
package com.teltalin.allvideodownloader.fragments

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.extraFeatures.videolivewallpaper.MainActivityLivewallpaper
import com.teltalin.allvideodownloader.utils.AdManager
import com.teltalin.allvideodownloader.utils.InterstitialAdLoader
import screens.AdHostFragment

/**
 * Full screen ad callback shared by several screens; [callbackType] selects the kind of [owner]:
 *   0 → DownloadMainFragment
 *   1 → InterstitialAdLoader
 *   2 → MainActivityNewUi
 *   3 → AdHostFragment
 *   any other value → MainActivityLivewallpaper
 */
class AdDismissCallback(
    val owner: Any,
    val callbackType: Int
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        when (callbackType) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                // Owner must really be a DownloadMainFragment, or the cast throws. The !! also
                // throws if the fragment has no activity when the ad closes.
                AdManager.loadInterstitialAd((owner as DownloadMainFragment).activity!!)
            }
            1 -> {
                // Forget the shown ad and load the next one
                val loader = owner as InterstitialAdLoader
                loader.interstitialAd = null
                InterstitialAdLoader.isAdShowing = false
                loader.loadAd()
            }
            2 -> {
                super.onAdDismissedFullScreenContent()
                AdManager.loadInterstitialAd(owner as MainActivityNewUi)
            }
            3 -> {
                super.onAdDismissedFullScreenContent()
                AdManager.loadInterstitialAd((owner as AdHostFragment).requireActivity())
            }
            else -> {
                super.onAdDismissedFullScreenContent()
                AdManager.loadInterstitialAd(owner as MainActivityLivewallpaper)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (callbackType) {
            1 -> { /* no-op for InterstitialAdLoader */ }
            else -> super.onAdFailedToShowFullScreenContent(adError)
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (callbackType) {
            1 -> {
                // isAdShowing lives on the InterstitialAdLoader companion, so it is shared by all
                // loaders; it stays true from here until the dismissal branch resets it.
                InterstitialAdLoader.isAdShowing = true
            }
            else -> super.onAdShowedFullScreenContent()
        }
    }

    private fun handleAdError(adError: AdError) {}
}
