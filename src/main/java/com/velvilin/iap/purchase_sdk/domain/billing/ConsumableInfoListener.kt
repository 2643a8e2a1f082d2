/*
 * Second step of the product-detail query chain: adds the consumable product details to the list
 * owned by the parent listener, then starts the subscription query.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.huawei.hms.iap.entity.ProductInfo
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

internal class ConsumableInfoListener(
    val parent: NonConsumableInfoListener
) : ReceivedDataListener<List<ProductInfo>, GenericError> {

    override fun onError(error: GenericError) {

    }

    override fun onSucceeded(data: List<ProductInfo>) {
        // parent.list is shared across the chain, so the non-consumable details added by the first
        // step stay in it.
        parent.list.addAll(data)
        HuaweiPurchaseManager.querySubscriptions(
            parent.manager,
            parent.productList,
            SubscriptionInfoListener(
                this
            )
        )
    }

}
