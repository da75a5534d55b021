// Stand-in for the Mobile Ads native-ad types: a plain native ad; its view shows a label.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

abstract class NativeAd {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdView(context: Context) : FrameLayout(context) {
    fun setNativeAd(ad: NativeAd) = addView(TextView(context).apply { text = "Test native ad" })
}
