// Stand-in for Play Billing's QueryProductDetailsParams.Product and its builder.
package products

class Product(val productId: String, val productType: String)

class ProductBuilder {
    var productId: String? = null
    var productType: String? = null

    fun build() = Product(productId!!, productType!!)
}
