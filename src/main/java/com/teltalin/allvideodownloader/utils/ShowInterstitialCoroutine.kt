/*
 * Suspending wrapper around AdManager.showInterstitial. Any exception it throws is printed and
 * swallowed, so the caller goes on without an error.
 */
package com.teltalin.allvideodownloader.utils

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback

suspend fun ShowInterstitialCoroutine(activity: Activity,fullScreenContentCallback: FullScreenContentCallback) {
    try {
        AdManager.showInterstitial(activity,fullScreenContentCallback)
    }
    catch (exp:Exception)
    {
        exp.printStackTrace()
    }
}
