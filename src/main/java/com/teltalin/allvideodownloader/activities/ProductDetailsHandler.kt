package com.teltalin.allvideodownloader.activities

import app.billing.ProductInfo
import app.tasks.TaskRunnable
import billing.BillingOutcome
import billing.ProductDetailsListener

/** Shows the coin products found (TaskRunnable 19 needs two) on the coins screen. */
class ProductDetailsHandler(val activity: CoinsConsumableItemsActivity) : ProductDetailsListener {
    override fun onProductDetailsResponse(billingResult: BillingOutcome, details: List<ProductInfo>) {
        activity.runOnUiThread(TaskRunnable(19, activity, ArrayList(details)))
    }
}
