/*
 * Loads one interstitial through the Mobile Ads SDK into interstitialAd and binds it to the
 * dismiss callback of type 1. The companion's isAdShowing flag is a single value shared by all
 * loaders.
 */
package com.teltalin.allvideodownloader.utils

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.teltalin.allvideodownloader.fragments.AdDismissCallback

/** Holds one interstitial for a screen; AdDismissCallback 1 clears it and loads the next. */
class InterstitialAdLoader(private val activity: Activity) {
    var interstitialAd: InterstitialAd? = null

    fun loadAd() {
        // When interstitials are disabled, no load starts and interstitialAd keeps its current
        // value.
        if (!AdManager.interstitialAdsEnabled) return
        // The !! throws if the unit id is null while interstitials are enabled. onAdLoaded is the
        // only override, so a failed load leaves the field as it was.
        InterstitialAd.load(activity, AdManager.interstitialAdUnitId!!, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                ad.fullScreenContentCallback = AdDismissCallback(this@InterstitialAdLoader, 1)
            }
        })
    }

    companion object {
        var isAdShowing = false
    }
}
