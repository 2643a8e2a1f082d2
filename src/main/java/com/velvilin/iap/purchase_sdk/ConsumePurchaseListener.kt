package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

/**
 * Listener for the sandbox check made before consuming a purchase. Consumes the token on the
 * store (a sandbox token is returned unchanged), then marks it consumed on the backend and hands
 * the token to the caller.
 */
class ConsumePurchaseListener(
    private val client: PurchaseClient, // The client consuming the purchase
    private val purchaseToken: String, // The token of the purchase to consume
    private val listener: ReceivedDataListener<String, GenericError> // The caller's listener
) : ReceivedDataListener<Boolean, GenericError> {

    override fun onSucceeded(data: Boolean) {
        client.purchaser.platform.consumePurchase(
            data,
            purchaseToken,
            object : ReceivedDataListener<String, GenericError> {
                override fun onSucceeded(data: String) {
                    val consumedToken = data
                    client.setPurchaseConsumed(
                        listOf(consumedToken),
                        object : ReceivedDataListener<Boolean, GenericError> {
                            override fun onSucceeded(data: Boolean) {
                                listener.onSucceeded(consumedToken)
                            }

                            override fun onError(error: GenericError) {
                                listener.onError(error)
                            }
                        }
                    )
                }

                override fun onError(error: GenericError) {
                    listener.onError(error)
                }
            }
        )
    }

    override fun onError(error: GenericError) {
        listener.onError(error)
    }
}
