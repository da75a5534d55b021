// Stand-in for Play Billing's QueryProductDetailsParams: the products the builder collected.
package core

import app.instagram.callbacks.ResponseHandler
import products.Product

class ProductQuery(builder: ResponseHandler) {
    @Suppress("UNCHECKED_CAST")
    val products = builder.obj as List<Product>
}
