/*
 * Converts the HMS environment-ready task result into a Boolean for the caller by reading the
 * status of the returned result.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.support.api.client.Status
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

internal class EnvReadyListener(
    private val listener: ReceivedDataListener<Boolean, GenericError>
) : OnSuccessListener<IsEnvReadyResult> {

    override fun onSuccess(success: IsEnvReadyResult?) {
        val result = success as IsEnvReadyResult
        // Obtain the execution result.
        val status: Status = result.status
        // A non-success status is still delivered through onSucceeded, as false, so on this path
        // the caller never gets onError.
        if (status.isSuccess) {
            listener.onSucceeded(true)
        } else {
            listener.onSucceeded(false)
        }
    }
}
