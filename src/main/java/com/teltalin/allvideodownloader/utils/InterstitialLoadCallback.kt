/*
 * Receives interstitial load results and records them in AdManager.interstitialAd, clearing it on
 * failure.
 */
package com.teltalin.allvideodownloader.utils

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback  : InterstitialAdLoadCallback(){
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdManager.interstitialAd = null
        Log.d("adload", "Failed to load interstitial ad: ${adError.message}")

    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // A loaded ad is stored only while interstitialRetryCount is below maxInterstitialRetries;
        // otherwise it is dropped, though success is still logged.
        if (AdManager.interstitialRetryCount < AdManager.maxInterstitialRetries)
            AdManager.interstitialAd = ad
        Log.d("adload", "Interstitial Ad was loaded.")
    }
}
