/*
 * Suspending wrapper that hands native ad loading for the frame to AdManager.loadNativeAd.
 */
package com.teltalin.allvideodownloader.utils

import android.app.Activity
import android.widget.FrameLayout

suspend fun LoadNativeAdCoroutine(activity: Activity, frameLayout: FrameLayout) {
    AdManager.loadNativeAd(activity,frameLayout)
}
