/*
 * A generic callback with one method, which delivers a purchase result of type S.
 */
package com.velvilin.iap.purchase_sdk.callback

interface PurchaseListener<S> {
    fun onReceivedPurchaseResult(data: S)
}
