// Stand-in for the Mobile Ads rewarded API: load() hands a plain ad to the callback (or reports "no fill", see
// LoadAdError.fill); show() reports one reward to the listener.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

interface RewardItem

class RewardedAd {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = listener.onUserEarnedReward(object : RewardItem {})

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            LoadAdError.result({ callback.onAdLoaded(RewardedAd()) }) { callback.onAdFailedToLoad(it) }
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
