/*
 * Builds a BANNER-size AdView, starts its load and adds it to the container, but only while
 * banners are enabled and fewer than 150 loads have been counted. Otherwise, or on any exception,
 * the container is hidden.
 */
package com.teltalin.allvideodownloader.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

suspend fun BannerAdLoadCoroutine(activity: Activity, adContainer: ViewGroup) {

    try {
        if (AdManager.bannerAdsEnabled) {
            if (AdManager.bannerAdLoadCount < 150) {
                // The count rises before the request, so a load that later fails still uses up one
                // of the 150.
                AdManager.bannerAdLoadCount++
                AdManager.lastBannerAdLoadTime = System.currentTimeMillis()
                val adView = AdView(activity)
                adView.setAdSize(AdSize.BANNER)
                adView.adUnitId = AdManager.bannerAdUnitId!!
                adView.adListener = BannerAdListener(adContainer)
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
                // The view is added before loading finishes; BannerAdListener then shows or hides
                // the container.
                adContainer.addView(adView)
            } else {
                adContainer.visibility = View.GONE
            }
        } else {
            adContainer.visibility = View.GONE
        }
    }
    catch (exp:Exception)
    {
        adContainer.visibility = View.GONE
        exp.printStackTrace()
    }

}
