// Stand-in for Google Play Billing (BillingClient, BillingResult and their listeners), which no registry
// serves: no store is reached. The connection always succeeds, product details come from the small fixed
// catalogue below, and every purchase query answers "not purchased" unless a test has set a purchase.
package billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.billing.ProductInfo
import core.ProductQuery

data class BillingOutcome(val responseCode: Int, val debugMessage: String)

interface BillingConnectionListener {
    fun onSetupFinished(billingResult: BillingOutcome)
    fun onDisconnected()
}

fun interface ProductDetailsListener {
    fun onProductDetailsResponse(billingResult: BillingOutcome, details: List<ProductInfo>)
}

fun interface PurchasesListener {
    fun onQueryPurchasesResponse(billingResult: BillingOutcome, purchases: List<String>)
}

class PlayBillingClient(context: Context) {
    private val main = Handler(Looper.getMainLooper())
    private val ok = BillingOutcome(0, "")

    fun startConnection(listener: BillingConnectionListener) {
        main.post { listener.onSetupFinished(ok) }
    }

    fun queryProductDetails(query: ProductQuery, listener: ProductDetailsListener) {
        val details = query.products.mapNotNull { p -> catalogue[p.productId]?.let { ProductInfo(p.productId, it.first, it.second) } }
        main.post { listener.onProductDetailsResponse(ok, details) }
    }

    /** The product IDs bought of this type: none, unless a test called setPurchase. */
    fun queryPurchases(productType: String, listener: PurchasesListener) {
        val bought = purchases[productType].orEmpty()
        main.post { listener.onQueryPurchasesResponse(ok, bought) }
    }

    companion object {
        private val catalogue = mapOf(
            "coins_100" to Pair("100 Coins", "$0.99"),
            "coins_500" to Pair("500 Coins", "$3.99"),
            "remove_ads_monthly" to Pair("Remove ads, monthly", "$1.99")
        )
        private val purchases = HashMap<String, List<String>>()

        /** Test-only: the store reports productId as bought (null: nothing bought) for productType. */
        @JvmStatic
        fun setPurchase(productType: String, productId: String?) {
            purchases[productType] = listOfNotNull(productId)
        }
    }
}
