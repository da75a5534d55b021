// Stand-in for Play Billing's ProductDetails (title and one-time offer price) and BillingResult.
package app.billing

class ProductInfo(val productId: String, val content: String, private val price: String) {
    class OfferDetails(val formattedPrice: String)

    fun offerDetails() = OfferDetails(price)
}

typealias BillingStatus = billing.BillingOutcome
