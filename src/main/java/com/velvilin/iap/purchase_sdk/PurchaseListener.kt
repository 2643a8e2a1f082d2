package com.velvilin.iap.purchase_sdk

import android.app.Activity

import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.PurchaseRequest
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo

/**
 * Listener for the userId check made before a purchase. Asks the backend whether the user is a
 * sandbox user and then starts the purchase on the store, or on the sandbox screen.
 */
class PurchaseListener(
    private val client: PurchaseClient, // The client starting the purchase
    private val purchaseRequest: PurchaseRequest, // The product to buy
    private val activity: Activity, // The activity the purchase flow starts from
    private val listener: PurchaseResultListener<PurchaseResultInfo, GenericError> // The caller's listener
) : ReceivedDataListener<String, GenericError> {

    override fun onSucceeded(data: String) {
        val userId = data
        client.verifySandboxUser(object : ReceivedDataListener<Boolean, GenericError> {
            override fun onSucceeded(data: Boolean) {
                // A purchase request carries no upgrade or downgrade information.
                client.callPurchase(userId, activity, data, purchaseRequest, null, listener)
            }

            override fun onError(error: GenericError) {
                listener.onError(error)
            }
        })
    }

    override fun onError(error: GenericError) {
        listener.onError(error)
    }
}
