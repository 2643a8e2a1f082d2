/*
 * First step of the product-detail query chain and holder of its shared state: the manager, the
 * growing ProductInfo list, the requested products and the final listener. Later steps read these
 * through their parent reference. On success it appends the non-consumable details and starts the
 * consumable query, passing itself as the next step's parent.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.huawei.hms.iap.entity.ProductInfo
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product

internal class NonConsumableInfoListener(
    val manager: HuaweiPurchaseManager,
    val list: MutableList<ProductInfo>,
    val productList: List<Product>,
    val listener: ReceivedDataListener<List<Product>, GenericError>
) : ReceivedDataListener<List<ProductInfo>, GenericError> {

    override fun onError(error: GenericError) {

    }

    override fun onSucceeded(data: List<ProductInfo>) {
        list.addAll(data)
        HuaweiPurchaseManager.queryConsumables(
            manager,
            productList,
            ConsumableInfoListener(
                this
            )
        )
    }

}
