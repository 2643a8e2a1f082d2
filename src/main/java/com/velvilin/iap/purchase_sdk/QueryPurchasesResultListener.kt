package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo

/**
 * Listener for the store's purchases of the user a QueryPurchasesListener queried: passes them,
 * or the error, on to that query's listener.
 */
class QueryPurchasesResultListener(
    private val queryPurchasesListener: QueryPurchasesListener // The query these purchases answer
) : ReceivedDataListener<List<PurchaseInfo>, GenericError> {

    override fun onSucceeded(data: List<PurchaseInfo>) {
        queryPurchasesListener.listener.onSucceeded(data)
    }

    override fun onError(error: GenericError) {
        queryPurchasesListener.listener.onError(error)
    }
}
