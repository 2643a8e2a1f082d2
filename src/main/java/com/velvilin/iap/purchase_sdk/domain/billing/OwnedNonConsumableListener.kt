/*
 * First step of the owned-purchases chain and holder of its shared state: the manager, a buffer of
 * raw purchase JSON strings, the user id, the growing PurchaseInfo result and the final listener.
 * Later steps reach these through their parent reference. It converts non-consumables, then starts
 * the owned-consumable query.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.util.PurchaseUtils
import org.json.JSONObject

internal class OwnedNonConsumableListener(
    val manager: HuaweiPurchaseManager,
    val list: MutableList<String>,
    val userId: String,
    val result: MutableList<PurchaseInfo>,
    val listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>
) : ReceivedDataListener<List<String>, GenericError> {

    override fun onError(error: GenericError) {

    }

    override fun onSucceeded(data: List<String>) {
        list.addAll(data)
        // Each item is a purchase JSON string; the JSONObject constructor throws if one is
        // malformed.
        for (item in list) {
            val purchase = PurchaseUtils.huaweiPurchaseToPurchaseInfo(
                JSONObject(item),
                userId,
                ProductType.NONCONSUMABLE
            )
            result.add(purchase)
        }
        HuaweiPurchaseManager.queryOwnedConsumables(
            manager,
            OwnedConsumableListener(
                this
            )
        )
    }
}
