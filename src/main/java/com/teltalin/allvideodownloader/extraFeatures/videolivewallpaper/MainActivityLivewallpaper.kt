package com.teltalin.allvideodownloader.extraFeatures.videolivewallpaper

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltalin.allvideodownloader.utils.InterstitialAdLoader

/** The live-wallpaper screen: a plain host that keeps an interstitial ready. */
class MainActivityLivewallpaper : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        InterstitialAdLoader(this).loadAd()
    }
}
