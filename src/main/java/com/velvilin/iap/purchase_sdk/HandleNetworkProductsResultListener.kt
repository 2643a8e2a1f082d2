package com.velvilin.iap.purchase_sdk

import android.util.Log

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product

import kotlinx.coroutines.launch

/**
 * Listener for the store's product details of the products the backend returned. Passes the
 * detailed products on to the caller; after a full product query it also replaces the local
 * products, which getProducts reads when the device is offline.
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
        if (allProducts && client.isScopeActive()) {
            val job = client.coroutineScope.launch(client.handler) {
                client.localProductsUseCases.deleteProducts(Unit)
                when (val result = client.localProductsUseCases.saveLocalProductsUseCase(data)) {
                    is ResultModel.Success -> Log.d(TAG, "Products cached: ${data.size}")
                    is ResultModel.Error -> Log.d(TAG, result.error.toString())
                }
            }
            client.invokeJobOnCompletion(job)
        }
    }

    override fun onError(error: GenericError) {
        listener.onError(error)
    }
}
