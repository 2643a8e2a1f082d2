/*
 * Bundles an optional purchase list with the outcome state of the request.
 */
package com.velvilin.iap.purchase_sdk.model

data class PurchaseResultInfo(
    val purchaseInfo: List<PurchaseInfo>?,
    val purchaseState: PurchaseState
)
