/*
 * Pairs a product id with its product type, with a toString naming both.
 */
package com.velvilin.iap.purchase_sdk.model

data class PurchaseRequest(
    val productId: String,
    val productType: ProductType
) {
    override fun toString(): String {
        return "PurchaseRequest(productId=$productId, productType=${productType})"
    }
}
