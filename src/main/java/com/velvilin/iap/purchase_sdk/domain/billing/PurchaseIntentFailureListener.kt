/*
 * Turns a failed HMS purchase-intent task into a PurchaseIntentError for the caller, carrying the
 * exception's localized message.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.huawei.hmf.tasks.OnFailureListener
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode

internal class PurchaseIntentFailureListener(
    private val listener: PurchaseResultListener<Any, GenericError>
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        // This is the only route from the purchase-intent task to the caller's onError; the
        // success listener holds no listener to report to.
        listener.onError(
            GenericError(
                GenericErrorCode.PurchaseIntentError,
                e.localizedMessage
            )
        )
    }
}
