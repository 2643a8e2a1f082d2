/*
 * Holds a result message and the list of purchase tokens marked invalid.
 */
package com.velvilin.iap.purchase_sdk.data.remote.response

data class PurchaseResponse(
    /** 结果描述 */
    val message: String,

    /** 无效的订单token */
    val invalidPurchaseTokens: List<String>
)
