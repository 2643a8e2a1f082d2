package com.velvilin.iap.purchase_sdk.domain.billing

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoResult
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

internal class ProductInfoSuccessListener(
    private val listener: ReceivedDataListener<List<ProductInfo>, GenericError>
) : OnSuccessListener<ProductInfoResult> {

    override fun onSuccess(success: ProductInfoResult?) {

        // Result of the product information query.
        val result = success as ProductInfoResult
        // Obtain the list of products successfully queried by the Huawei IAP server.
        listener.onSucceeded(result.productInfoList ?: listOf())
    }
}
