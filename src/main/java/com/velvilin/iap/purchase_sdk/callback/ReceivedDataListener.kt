package com.velvilin.iap.purchase_sdk.callback

/**
 * Same shape as PurchaseResultListener, but success is reported through onSucceeded. Both values
 * are nullable.
 */
interface ReceivedDataListener<S, E> {
    fun onSucceeded(data: S?)
    fun onError(error: E?)
}
