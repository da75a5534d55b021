package com.teltalin.allvideodownloader.utils

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.teltalin.allvideodownloader.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Ad settings and loaders. The admin panel sets the *IdStatus flags; initialize turns them into the
 * enabled flags and reads the ad unit IDs.
 */
object AdManager {
    var bannerIdStatus = false
    var interstitialIdStatus = false
    var rewardVideoIdStatus = false
    var nativeAdIdStatus = false
    // An interstitial shows on every interstitialClicks-th request to show one.
    var interstitialClicks = 1

    var bannerAdsEnabled = false
    var bannerAdLoadCount = 0
    var lastBannerAdLoadTime = 0L
    var bannerAdUnitId: String? = null

    var interstitialAdsEnabled = false
    var interstitialAdUnitId: String? = null
    var interstitialAd: InterstitialAd? = null
    var interstitialRetryCount = 0
    var maxInterstitialRetries = 3
    private var interstitialRequests = 0

    var rewardedAdUnitId: String? = null
    var nativeAdUnitId: String? = null
    var isNetworkAvailable = true

    fun initialize(app: Application) {
        bannerAdsEnabled = bannerIdStatus
        interstitialAdsEnabled = interstitialIdStatus
        bannerAdUnitId = app.getString(R.string.banner_ad_unit)
        interstitialAdUnitId = app.getString(R.string.interstitial_ad_unit)
        rewardedAdUnitId = app.getString(R.string.rewarded_ad_unit)
        nativeAdUnitId = app.getString(R.string.native_ad_unit)
    }

    /** After a purchase: no banner, interstitial or native ads any more. */
    fun removeAds() {
        bannerAdsEnabled = false
        interstitialAdsEnabled = false
        nativeAdIdStatus = false
    }

    // Each load while no ad is held counts as a retry; a shown ad resets the count.
    fun loadInterstitialAd(activity: Activity) {
        if (interstitialAd == null) {
            interstitialRetryCount++
            CoroutineScope(Dispatchers.Main).launch { InterstitialLoadDispatchCoroutine(activity) }
        }
    }

    /** A screen's ads: the banner into its container, the native ad into its frame, an interstitial kept ready. */
    fun loadScreenAds(activity: Activity, banner: ViewGroup, native: FrameLayout?) {
        CoroutineScope(Dispatchers.Main).launch {
            BannerAdLoadCoroutine(activity, banner)
            if (native != null) LoadNativeAdCoroutine(activity, native)
            InterstitialLoadDispatchCoroutine(activity)
        }
    }

    /** After a click: the interstitial, when one is held and due. */
    fun showInterstitialAfterClick(activity: Activity, callback: FullScreenContentCallback) {
        CoroutineScope(Dispatchers.Main).launch { ShowInterstitialCoroutine(activity, callback) }
    }

    fun showInterstitial(activity: Activity, callback: FullScreenContentCallback) {
        val ad = interstitialAd ?: return
        if (++interstitialRequests % interstitialClicks.coerceAtLeast(1) == 0) {
            ad.fullScreenContentCallback = callback
            ad.show(activity)
            interstitialAd = null
            interstitialRetryCount = 0
        }
    }

    fun showRewardedAd(activity: Activity, listener: OnUserEarnedRewardListener, isFromCoins: Boolean) {
        if (!rewardVideoIdStatus) return
        RewardedAd.load(activity, rewardedAdUnitId ?: "", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) = ad.show(activity, listener)

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Only the coins screen tells the user; elsewhere the missing ad goes unnoticed.
                if (isFromCoins) DownloadUtils.showToast(activity, "No ad available: " + adError.message)
            }
        })
    }

    fun loadNativeAd(activity: Activity, frameLayout: FrameLayout) {
        if (!nativeAdIdStatus) {
            frameLayout.visibility = View.GONE
            return
        }
        AdLoader.Builder(activity, nativeAdUnitId!!)
            .forNativeAd { ad ->
                val adView = NativeAdView(activity)
                adView.setNativeAd(ad)
                CoroutineScope(Dispatchers.Main).launch { DisplayNativeAdCoroutine(frameLayout, adView) }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    CoroutineScope(Dispatchers.Main).launch { HideAdContainerCoroutine(frameLayout) }
                }
            })
            .build().loadAd(AdRequest.Builder().build())
    }
}
