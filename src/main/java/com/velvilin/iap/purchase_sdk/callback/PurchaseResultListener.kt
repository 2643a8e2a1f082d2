package com.velvilin.iap.purchase_sdk.callback

/**
 * Success and error callbacks. Both values are nullable, so implementers must handle null in
 * either one.
 */
interface PurchaseResultListener<S, E> {
    fun onSuccess(data: S?)
    fun onError(error: E?)
}
