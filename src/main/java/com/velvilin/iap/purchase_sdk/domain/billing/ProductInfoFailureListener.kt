/*
 * Handles a failed product-detail query by logging it and passing an empty list on through
 * onSucceeded, so the product-detail chain continues with no entries from this query.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import android.util.Log
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hms.iap.entity.ProductInfo
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

internal class ProductInfoFailureListener(
    private val listener: ReceivedDataListener<List<ProductInfo>, GenericError>
) : OnFailureListener {

    override fun onFailure(error: Exception) {
        listener.onSucceeded(listOf())
        Log.e("Query Product Error", error.localizedMessage)
    }
}
