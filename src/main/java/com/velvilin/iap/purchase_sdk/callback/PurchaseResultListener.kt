package com.velvilin.iap.purchase_sdk.callback

/**
 * Success and error callbacks. A value is nullable only when its type argument is, so
 * implementers handle null only where they ask for it.
 */
interface PurchaseResultListener<S, E> {
    fun onSuccess(data: S)
    fun onError(error: E)
}
