/*
 * Suspending wrapper around AdManager.showRewardedAd that passes isFromCoins through. It prints
 * and swallows any exception instead of passing it to the caller.
 */
package com.teltalin.allvideodownloader.utils

import android.app.Activity
import com.google.android.gms.ads.OnUserEarnedRewardListener

suspend fun ShowRewardedAdCoroutine(activity: Activity, listener: OnUserEarnedRewardListener, isFromCoins:Boolean) {
    try {
        AdManager.showRewardedAd(activity,listener,isFromCoins)
    }
    catch (exp:Exception)
    {
        exp.printStackTrace()
    }

}
