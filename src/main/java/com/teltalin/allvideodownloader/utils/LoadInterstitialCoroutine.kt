/*
 * Starts an interstitial load only when interstitials are enabled and isAdAllowed approves the
 * activity. The result reaches AdManager through InterstitialLoadCallback.
 */
package com.teltalin.allvideodownloader.utils

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

suspend fun LoadInterstitialCoroutine(activity: Activity) {
    try {
        if (AdManager.interstitialAdsEnabled) {
            if (isAdAllowed(activity)) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(activity,
                    AdManager.interstitialAdUnitId!!,
                    adRequest,
                    InterstitialLoadCallback())
            }
        }
    } catch (exp: Exception) {
        // An exception here, such as a null ad unit id, leaves no stored interstitial.
        AdManager.interstitialAd = null
        exp.printStackTrace()
    }
}
