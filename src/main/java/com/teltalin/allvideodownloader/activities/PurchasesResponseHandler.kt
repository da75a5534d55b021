/*
 * onQueryPurchasesResponse casts target according to code, so a code paired with the wrong object
 * throws ClassCastException. Branches 5 and 6 act only on a non-empty list and ignore the response
 * code. The last branch checks the response code first and hands any non-zero result to
 * TaskRunnable 23 on the UI thread.
 */
package com.teltalin.allvideodownloader.activities

import billing.BillingOutcome
import billing.PurchasesListener
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.fragments.DownloadActionRunnable
import com.teltalin.allvideodownloader.fragments.DownloadMainFragment
import com.teltalin.allvideodownloader.utils.AdManager
import com.teltalin.allvideodownloader.utils.DownloadUtils
import app.tasks.TaskRunnable

/**
 * Answer of the "subs" purchases query. `code` fixes `target`: 5 MainActivity, 6 MainActivityNewUi,
 * otherwise the SubscriptionActivity's ActivityCallbackHandler. Any purchase removes the ads and says so.
 */
class PurchasesResponseHandler(val target: Any, val code: Int) : PurchasesListener {
    override fun onQueryPurchasesResponse(billingResult: BillingOutcome, purchases: List<String>) {
        when (code) {
            5 -> {
                val activity = target as MainActivity
                if (purchases.isNotEmpty()) {
                    AdManager.removeAds()
                    // The fragment in mainContainer must be a DownloadMainFragment; anything else,
                    // or no fragment at all, makes the cast throw.
                    val fragment = activity.supportFragmentManager.findFragmentById(R.id.mainContainer) as DownloadMainFragment
                    // runOnUiThread runs DownloadActionRunnable 11 at once when already on the UI
                    // thread and posts it otherwise.
                    activity.runOnUiThread(DownloadActionRunnable(fragment, 11))
                }
            }
            6 -> {
                val activity = target as MainActivityNewUi
                if (purchases.isNotEmpty()) {
                    AdManager.removeAds()
                    DownloadUtils.showAlert(activity, activity.getString(R.string.adsareremoved))
                }
            }
            else -> {
                val activity = (target as ActivityCallbackHandler).target as SubscriptionActivity
                // 0 is taken as success; with any other code the purchase list is not looked at.
                if (billingResult.responseCode != 0) {
                    activity.runOnUiThread(TaskRunnable(23, activity, billingResult))
                } else if (purchases.isNotEmpty()) {
                    AdManager.removeAds()
                    DownloadUtils.showToast(activity, activity.getString(R.string.adsareremoved))
                }
            }
        }
    }
}
