package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product

/**
 * Listener for the store's product details of the products the backend returned. Passes the
 * detailed products on to the caller; after a full product query it also starts the products sync
 * worker, which fills the local products table that getProducts reads when the device is offline.
 */
class HandleNetworkProductsResultListener(
    private val client: PurchaseClient, // The client that queried the products
    private val listener: ReceivedDataListener<List<Product>, GenericError>, // The caller's listener
    private val allProducts: Boolean // True only for the full product query
) : ReceivedDataListener<List<Product>, GenericError> {

    override fun onSucceeded(data: List<Product>) {
        listener.onSucceeded(data)
        // The id-list and type queries return a part of the products, so they leave the local
        // table as it is.
        if (allProducts) {
            client.runWorkerToSyncProductsToLocal()
        }
    }

    override fun onError(error: GenericError) {
        listener.onError(error)
    }
}
