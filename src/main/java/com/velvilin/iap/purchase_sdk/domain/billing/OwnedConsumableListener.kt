/*
 * Second step of the owned-purchases chain: converts owned consumable purchase JSON strings into
 * PurchaseInfo records tagged CONSUMABLE, adds them to the parent's result, then starts the
 * owned-subscription query.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.util.PurchaseUtils
import org.json.JSONObject

internal class OwnedConsumableListener(
    val parent: OwnedNonConsumableListener
) : ReceivedDataListener<List<String>, GenericError> {

    override fun onError(error: GenericError) {

    }

    override fun onSucceeded(data: List<String>) {
        // parent.list is reused as a buffer for raw strings; clearing it first keeps the
        // non-consumable strings from being converted a second time as consumables.
        parent.list.clear()
        parent.list.addAll(data)
        for (item in parent.list) {
            val purchase = PurchaseUtils.huaweiPurchaseToPurchaseInfo(
                JSONObject(item),
                parent.userId,
                ProductType.CONSUMABLE
            )
            parent.result.add(purchase)
        }
        HuaweiPurchaseManager.queryOwnedSubscriptions(
            parent.manager,
            OwnedSubscriptionListener(
                this
            )
        )
    }
}
