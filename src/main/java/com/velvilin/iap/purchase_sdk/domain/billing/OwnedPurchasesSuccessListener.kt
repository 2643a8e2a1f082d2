/*
 * Unpacks an HMS owned-purchases result into the list of raw purchase data strings that the
 * caller's listener expects.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

internal class OwnedPurchasesSuccessListener(
    private val listener: ReceivedDataListener<List<String>, GenericError>
) : OnSuccessListener<OwnedPurchasesResult> {

    override fun onSuccess(success: OwnedPurchasesResult?) {
        val result = success as OwnedPurchasesResult
        // Obtain the result code of the commodity query. If the result code is 0, the commodity query is successful.
        when (result.returnCode) {
            -1 -> {
                // Every non-zero return code, whether -1, 60000, 60051 or any other, is reported
                // as an empty success rather than an error, so the chain still continues.
                listener.onSucceeded(listOf())
                return
            }
            0 -> {
                // Only return code 0 yields data; a null inAppPurchaseDataList is replaced by an
                // empty list.
                listener.onSucceeded(result.inAppPurchaseDataList ?: listOf())
                return
            }
            60000 -> {
                listener.onSucceeded(listOf())
                return
            }
            60051 -> {
                listener.onSucceeded(listOf())
                return
            }
            else -> {
                listener.onSucceeded(listOf())
                return
            }
        }
    }

}
