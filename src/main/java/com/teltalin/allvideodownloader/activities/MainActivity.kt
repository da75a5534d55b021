/*
 * onCreate places DownloadMainFragment on a fresh start, wires the screen's buttons and binds the
 * web-page buttons shared with the new UI. It then connects billing and loads the banner and
 * native ads. The billing answers reach ActivityCallbackHandler with code 4, and
 * loadAllSubscribePackage queries the subscription products and appends them to subscribePackages.
 * The gallery button goes through BiometricPrompt with BiometricAuthCallback 0 instead of opening
 * a screen directly.
 */
package com.teltalin.allvideodownloader.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.billing.ProductInfo
import billing.PlayBillingClient
import biometric.BiometricPrompt
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.fragments.DownloadMainFragment
import com.teltalin.allvideodownloader.utils.AdManager

/** The old-UI main screen: the download fragment, the gallery behind the biometric lock, billing and ads. */
class MainActivity : FragmentActivity() {
    /**
     * Null until onCreate; the !! in loadAllSubscribePackage throws if that method runs earlier.
     */
    var billingClient: PlayBillingClient? = null
    val subscribePackages = ArrayList<ProductInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.mainContainer, DownloadMainFragment()).commitNow()
        }
        findViewById<View>(R.id.galleryButton)!!.setOnClickListener {
            BiometricPrompt(this, mainExecutor, BiometricAuthCallback(this, 0)).authenticate(BiometricPrompt.PromptInfo(getString(R.string.gallery)))
        }
        findViewById<View>(R.id.subscribeButton)!!.setOnClickListener { startActivity(Intent(this, SubscriptionActivity::class.java)) }
        findViewById<View>(R.id.coinsButton)!!.setOnClickListener { startActivity(Intent(this, CoinsConsumableItemsActivity::class.java)) }
        findViewById<View>(R.id.supportedButton)!!.setOnClickListener { startActivity(Intent(this, AllSupportedApps::class.java)) }
        // bindWebPageButtons looks up three button ids, so this layout must hold all of them or
        // setOnClickListener throws on null.
        MainActivityNewUi.bindWebPageButtons(this)
        billingClient = PlayBillingClient(this)
        billingClient!!.startConnection(ActivityCallbackHandler(this, 4))
        AdManager.loadScreenAds(this, findViewById(R.id.bannerContainer)!!, findViewById(R.id.nativeAdFrame))
    }

    fun loadAllSubscribePackage() {
        // Each answer is appended without clearing the list, so a second query adds the packages
        // again.
        loadSubscribePackages(billingClient!!, this) { _, details -> subscribePackages.addAll(details) }
    }
}
