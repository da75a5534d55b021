// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves. Nothing
// is fetched: every load hands a plain ad to the caller's listener on the main looper, or reports "no fill"
// once a test sets LoadAdError.fill = false.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        /** Whether loads fill; only a test sets it false. */
        @JvmStatic
        var fill = true

        /** The stand-in's load result: loaded, or "no fill". */
        @JvmStatic
        fun result(loaded: () -> Unit, failed: (LoadAdError) -> Unit) {
            Handler(Looper.getMainLooper()).post { if (fill) loaded() else failed(LoadAdError(3, "No fill.", "com.google.android.gms.ads")) }
        }
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun setAdSize(size: AdSize) {}

    fun loadAd(request: AdRequest) {
        LoadAdError.result({ addView(TextView(context).apply { text = "Test banner ad" }); adListener?.onAdLoaded() }) { adListener?.onAdFailedToLoad(it) }
    }
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

class AdLoader private constructor(private val onLoaded: NativeAd.OnNativeAdLoadedListener?, private val listener: AdListener?) {
    fun loadAd(request: AdRequest) {
        LoadAdError.result({ onLoaded?.onNativeAdLoaded(object : NativeAd() {}) }) { listener?.onAdFailedToLoad(it) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null

        fun forNativeAd(l: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = l }
        fun withAdListener(l: AdListener) = apply { listener = l }
        fun build() = AdLoader(onLoaded, listener)
    }
}
