/*
 * Reports a successful HMS consume task to the caller by passing back the purchase token given at
 * construction.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

internal class ConsumeSuccessListener(
    private val listener: ReceivedDataListener<String, GenericError>,
    private val token: String
) : OnSuccessListener<ConsumeOwnedPurchaseResult> {

    override fun onSuccess(success: ConsumeOwnedPurchaseResult?) {
        // The consume result, which may be null, is ignored; the caller receives the token it
        // asked to consume.
        listener.onSucceeded(token)
    }
}
