/*
 * Handles the subscription-info step: on success it appends the received products to the list held
 * two parents up, matches that list against the requested products and reports the match to that
 * parent's listener.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.huawei.hms.iap.entity.ProductInfo
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

internal class SubscriptionInfoListener(
    private val parent: ConsumableInfoListener
) : ReceivedDataListener<List<ProductInfo>, GenericError> {

    override fun onError(error: GenericError) {

    }

    override fun onSucceeded(data: List<ProductInfo>) {
        // Appended before matching, so matchProductInfo sees these rows together with any already
        // in the list.
        parent.parent.list.addAll(data)
        val result = HuaweiPurchaseManager.matchProductInfo(
            parent.parent.manager,
            parent.parent.productList,
            parent.parent.list
        )
        parent.parent.listener.onSucceeded(result)
    }
}
