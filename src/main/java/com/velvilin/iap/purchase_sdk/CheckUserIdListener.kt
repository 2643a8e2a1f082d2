package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

/**
 * Listener for the local userId lookup made before a call that needs the user.
 * Hands the stored userId to the waiting listener, or passes the lookup error on to it.
 */
class CheckUserIdListener<T>(
    private val client: PurchaseClient, // The client that looked up the userId
    private val listener: T // A ReceivedDataListener or PurchaseResultListener taking a String
) : ReceivedDataListener<String?, GenericError> {

    override fun onSucceeded(data: String?) {
        client.setUserIdOnSuccessListener(listener, data)
    }

    /**
     * As with success, only the two listener kinds are called back.
     */
    override fun onError(error: GenericError) {
        when (listener) {
            is ReceivedDataListener<*, *> -> {
                (listener as ReceivedDataListener<*, GenericError>).onError(error)
            }
            is PurchaseResultListener<*, *> -> {
                (listener as PurchaseResultListener<*, GenericError>).onError(error)
            }
        }
    }
}
