/*
 * Turns a failed HMS consume task into a ConsumeError for the caller's listener, carrying the
 * exception's localized message.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.huawei.hmf.tasks.OnFailureListener
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode

internal class ConsumeFailureListener(
    private val listener: ReceivedDataListener<String, GenericError>
) : OnFailureListener {

    override fun onFailure(error: Exception) {
        // This path only calls onError; success is reported by ConsumeSuccessListener with the
        // purchase token.
        listener.onError(
            GenericError(
                GenericErrorCode.ConsumeError,
                error.localizedMessage
            )
        )
    }
}
