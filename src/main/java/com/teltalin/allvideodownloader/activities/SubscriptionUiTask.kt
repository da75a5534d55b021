/*
 * SubscriptionUiTask works on the SubscriptionActivity its handler targets. Code 0 asks for the
 * packages and fills the list once they arrive; any other code swaps the list for the empty view.
 * loadSubscribePackages builds a query for the single "subs" product named by sub_remove_ads and
 * hands the listener to the billing client; both main screens call it as well.
 */
package com.teltalin.allvideodownloader.activities

import android.content.Context
import android.view.View
import app.instagram.callbacks.ResponseHandler
import app.listbase.BaseItemAdapter
import billing.PlayBillingClient
import billing.ProductDetailsListener
import com.google.common.collect.ImmutableList
import com.teltalin.allvideodownloader.R
import products.ProductBuilder

/** On the subscriptions screen: 0 lists the subscription packages, 1 (billing lost) shows the empty view. */
class SubscriptionUiTask(val handler: ActivityCallbackHandler, val code: Int) : Runnable {
    override fun run() {
        val activity = handler.target as SubscriptionActivity
        if (code == 0) {
            loadSubscribePackages(activity.billingClient, activity) { _, details ->
                activity.binding.recyclerView.adapter = BaseItemAdapter(details.map { it.offerDetails().formattedPrice + "  -  " + it.content })
            }
        } else {
            activity.binding.emptyView.visibility = View.VISIBLE
            activity.binding.recyclerView.visibility = View.GONE
        }
    }
}

/** Queries the store for the subscription packages ("subs" products). */
fun loadSubscribePackages(client: PlayBillingClient, context: Context, listener: ProductDetailsListener) {
    val builder = ProductBuilder()
    builder.productId = context.getString(R.string.sub_remove_ads)
    builder.productType = "subs"
    // ResponseHandler 11 serves as the query builder here.
    val query = ResponseHandler(11)
    query.addAllProducts(ImmutableList.of(builder.build()))
    client.queryProductDetails(query.build(), listener)
}
