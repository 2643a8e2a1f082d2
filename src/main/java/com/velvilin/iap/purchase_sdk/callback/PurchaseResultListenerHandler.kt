/*
 * Adapts a PurchaseResultListener to PurchaseActivityResultListener. Every activity result goes to
 * onSuccess, even when it is null, and every exception goes to onError.
 */
package com.velvilin.iap.purchase_sdk.callback

import android.content.Intent

/**
 * The in-projections let a listener typed on a supertype, such as Any? or Throwable, be passed
 * here.
 */
class PurchaseResultListenerHandler(private val purchaseListener: PurchaseResultListener<in Intent?, in Exception>) :
    PurchaseActivityResultListener {
    override fun onActivityResult(data: Intent?) {
        purchaseListener.onSuccess(data)
    }

    override fun onErrorResult(error: Exception) {
        purchaseListener.onError(error)
    }
}
