/*
 * Inflates the coins layout, keeps three of its text views for later callbacks, wires the reward
 * button to a rewarded ad, and opens the billing connection last. The store's answers reach
 * ActivityCallbackHandler with code 1, which is how that shared handler knows it is serving this
 * screen. The reward listener only shows a toast.
 */
package com.teltalin.allvideodownloader.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import billing.PlayBillingClient
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.utils.DownloadUtils
import com.teltalin.allvideodownloader.utils.ShowRewardedAdCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The coins screen: lists the two coin products (ActivityCallbackHandler 1) and offers a rewarded ad. */
class CoinsConsumableItemsActivity : FragmentActivity() {
    val tag = "CoinsConsumableItems"
    lateinit var billingClient: PlayBillingClient
    val coinProducts = ArrayList<Any?>()
    /**
     * Set once in onCreate; reading any of the three before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var `tv_title_2`: TextView
    lateinit var `tv_URL`: TextView
    lateinit var `tv_date`: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_coins)
        `tv_title_2` = findViewById(R.id.tv_title_2)!!
        `tv_URL` = findViewById(R.id.tv_URL)!!
        `tv_date` = findViewById(R.id.tv_date)!!
        findViewById<View>(R.id.rewardButton)!!.setOnClickListener {
            val reward = OnUserEarnedRewardListener { DownloadUtils.showToast(this, "Reward earned") }
            // A new main-dispatcher scope is made on each tap, so ShowRewardedAdCoroutine is
            // called on the main thread.
            CoroutineScope(Dispatchers.Main).launch { ShowRewardedAdCoroutine(this@CoinsConsumableItemsActivity, reward, true) }
        }
        billingClient = PlayBillingClient(this)
        billingClient.startConnection(ActivityCallbackHandler(this, 1))
    }
}
