package com.velvilin.iap.purchase_sdk.callback

/**
 * Same shape as PurchaseResultListener, but success is reported through onSucceeded. A value is
 * nullable only when its type argument is.
 */
interface ReceivedDataListener<S, E> {
    fun onSucceeded(data: S)
    fun onError(error: E)
}
