/*
 * Robolectric tests of the billing screens that build an activity, run the main looper so queued
 * billing callbacks land, then check views, toasts, dialogs and started intents.
 * PlayBillingClient.setPurchase holds a purchase that every activity built afterwards sees. So
 * purchaseShowsAdsRemovedDialog builds MainActivity once before and once after setting a "subs"
 * purchase to compare the two paths. clear resets that entry after each test.
 */
package biz

import android.view.View
import android.widget.TextView
import billing.BillingOutcome
import billing.PlayBillingClient
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.ActivityCallbackHandler
import com.teltalin.allvideodownloader.activities.CoinsConsumableItemsActivity
import com.teltalin.allvideodownloader.activities.MainActivity
import com.teltalin.allvideodownloader.activities.PurchasesResponseHandler
import com.teltalin.allvideodownloader.activities.SubscriptionActivity
import com.teltalin.allvideodownloader.utils.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * Runs after every test, even a failed one, so the "subs" purchase set in
     * purchaseShowsAdsRemovedDialog cannot reach tests that expect no purchase.
     */
    @After
    fun clear() = PlayBillingClient.setPurchase("subs", null)

    @Test
    fun subscriptionsScreenListsPackagesAndGoesBack() {
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        // The package list arrives through callbacks posted to the main looper, so the adapter
        // stays empty until idle runs them.
        idle()
        val list = activity.binding.recyclerView
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, activity.binding.emptyView.visibility)
        assertEquals(1, list.adapter!!.itemCount)
        // A RecyclerView creates no child views until it is measured and laid out; the 1000 by
        // 1000 bounds give the single row room to be bound and read by getChildAt(0).
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        assertEquals("$1.99  -  Remove ads, monthly", (list.getChildAt(0) as TextView).text)

        // Billing lost; a failed purchases query.
        val handler = ActivityCallbackHandler(activity, 3)
        // onDisconnected alone is expected to switch the screen to its empty view, before any
        // failed query arrives.
        handler.onDisconnected()
        assertEquals(View.VISIBLE, activity.binding.emptyView.visibility)
        // The asserted toast shows the outcome message appended straight after the error_occ
        // string, with no separator added by the test.
        PurchasesResponseHandler(handler, 7).onQueryPurchasesResponse(BillingOutcome(6, "store down"), emptyList())
        idle()
        assertEquals(activity.getString(R.string.error_occ) + "store down", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.backButton)!!.performClick()
        // The back button is expected to finish the screen with result code 0, RESULT_CANCELED.
        assertEquals(0, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun coinsScreenShowsTwoProducts() {
        val activity = Robolectric.buildActivity(CoinsConsumableItemsActivity::class.java).setup().get()
        idle()
        assertEquals("$0.99  -  100 Coins", activity.`tv_title_2`.text.toString())
        assertEquals("$3.99  -  500 Coins", activity.`tv_URL`.text.toString())
        assertEquals(View.INVISIBLE, activity.`tv_date`.visibility)
        assertEquals(2, activity.coinProducts.size)
    }

    @Test
    fun purchaseShowsAdsRemovedDialog() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Without a purchase the first MainActivity shows no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // The purchase must be set before the second MainActivity is built so its query finds it;
        // bannerAdsEnabled is forced on so the later assertFalse proves the purchase turned
        // banners off.
        PlayBillingClient.setPurchase("subs", "remove_ads_monthly")
        AdManager.bannerAdsEnabled = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.adsareremoved), shadowOf(dialog).message.toString())
        assertFalse(AdManager.bannerAdsEnabled)
        assertEquals(1, activity.subscribePackages.size)
        dialog.getButton(-1).performClick()
        idle()
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }
}
