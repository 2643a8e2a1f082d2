/*
 * Handles a failed owned-purchases query by passing an empty list on and logging the exception
 * message.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import android.util.Log
import com.huawei.hmf.tasks.OnFailureListener
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

internal class OwnedPurchasesFailureListener(
    private val listener: ReceivedDataListener<List<String>, GenericError>
) : OnFailureListener {

    override fun onFailure(error: Exception) {
        // Reporting through onSucceeded lets the owned-purchases chain move to its next step even
        // when this query fails.
        listener.onSucceeded(listOf())
        Log.e("Query Product Error", error.localizedMessage)
    }
}
