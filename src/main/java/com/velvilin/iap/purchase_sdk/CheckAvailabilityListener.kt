package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

/**
 * Listener for the public availability check: passes the store's answer and errors on to the
 * caller unchanged.
 */
class CheckAvailabilityListener(
    private val listener: ReceivedDataListener<Boolean, GenericError> // The caller's listener
) : ReceivedDataListener<Boolean, GenericError> {

    override fun onSucceeded(data: Boolean) {
        listener.onSucceeded(data)
    }

    override fun onError(error: GenericError) {
        listener.onError(error)
    }
}
