/*
 * Keeps a banner's container in step with the load result: a failed load hides it and a successful
 * load shows it.
 */
package com.teltalin.allvideodownloader.utils

import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BannerAdListener(private val container: ViewGroup) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // Visibility changes must run on the UI thread, hence a Dispatchers.Main scope for each
        // callback.
        CoroutineScope(Dispatchers.Main).launch {
            ContainerHideCoroutine(container)
        }


    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        CoroutineScope(Dispatchers.Main).launch {
            ContainerShowCoroutine(container)
        }


    }
}
