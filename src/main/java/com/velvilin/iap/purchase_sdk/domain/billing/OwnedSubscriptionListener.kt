/*
 * Last step of the owned-purchases chain: converts owned subscription JSON strings into
 * PurchaseInfo records tagged SUBSCRIPTION, then delivers the whole accumulated result to the
 * listener held by the first step.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.util.PurchaseUtils
import org.json.JSONObject

internal class OwnedSubscriptionListener(
    private val parent: OwnedConsumableListener
) : ReceivedDataListener<List<String>, GenericError> {

    override fun onError(error: GenericError) {

    }

    override fun onSucceeded(data: List<String>) {
        // The shared buffer is cleared so the consumable strings left by the previous step are not
        // converted again.
        parent.parent.list.clear()
        parent.parent.list.addAll(data)
        for (item in parent.parent.list) {
            val purchase = PurchaseUtils.huaweiPurchaseToPurchaseInfo(
                JSONObject(item),
                parent.parent.userId,
                ProductType.SUBSCRIPTION
            )
            parent.parent.result.add(purchase)
        }
        // By now result holds non-consumables, then consumables, then subscriptions.
        parent.parent.listener.onSucceeded(parent.parent.result)
    }

}
