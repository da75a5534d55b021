/*
 * Replaces whatever the frame holds with the given native ad view, so only that ad is shown.
 */
package com.teltalin.allvideodownloader.utils

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView

suspend fun DisplayNativeAdCoroutine(frameLayout: FrameLayout,adView: NativeAdView) {
    frameLayout.removeAllViews()
    frameLayout.addView(adView)
}
