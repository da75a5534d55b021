package com.teltalin.allvideodownloader.utils

import android.app.Activity
import android.view.View
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi

/** The "code" the config server sends; 0 turns the ads off for this run. */
var serverCode = 1

fun processConfig(activity: MainActivityNewUi) {
    if (serverCode == 0) {
        AdManager.removeAds()
        activity.findViewById<View>(R.id.bannerContainer)?.visibility = View.GONE
    }
}

/** Interstitials load only while the server allows ads, the network is up and the screen stays. */
fun isAdAllowed(activity: Activity) = serverCode != 0 && AdManager.isNetworkAvailable && !activity.isFinishing
