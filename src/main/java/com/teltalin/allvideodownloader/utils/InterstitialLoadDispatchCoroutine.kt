/*
 * Switches to the main thread before starting an interstitial load, so callers may suspend from
 * any dispatcher.
 */
package com.teltalin.allvideodownloader.utils

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InterstitialLoadDispatchCoroutine(activity: Activity) {
    withContext(Dispatchers.Main) {
        LoadInterstitialCoroutine(activity)
    }
}
