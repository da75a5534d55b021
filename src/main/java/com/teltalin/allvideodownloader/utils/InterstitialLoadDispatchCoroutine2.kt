package com.teltalin.allvideodownloader.utils

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InterstitialLoadDispatchCoroutine2(activity: Activity) {
    // Same as InterstitialLoadDispatchCoroutine: the load always runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        LoadInterstitialCoroutine(activity)
    }
}
