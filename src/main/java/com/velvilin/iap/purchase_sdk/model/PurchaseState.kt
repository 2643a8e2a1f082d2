/*
 * Turns store response codes into a PurchaseState that carries a shared PurchaseCode and the
 * store's message, so callers handle Google Play and Huawei results the same way. Each extension
 * maps one integer code space and sends any value it does not list to UnknownError. A further
 * helper turns a proration mode name into the Google Play billing constant.
 */
package com.velvilin.iap.purchase_sdk.model

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import java.io.Serializable

class PurchaseState(
    val code: PurchaseCode,
    val message: String? = null
) : Serializable {

    init {
        // Logs at debug level under the tag GenericError on every construction, including Success
        // states.
        Log.d("GenericError", "code : $code message : $message")
    }

    override fun toString(): String {
        // Adds the code's description to the output, so log lines show readable text beside the
        // enum name.
        return "PurchaseState(code=$code, message=$message, description='${code.description}')"
    }

}

/**
 * Several Google codes collapse into StoreProblemError: BILLING_UNAVAILABLE,
 * FEATURE_NOT_SUPPORTED, ITEM_UNAVAILABLE and SERVICE_UNAVAILABLE. The message is passed through
 * unchanged.
 */
fun Int.googlePurchaseResponseToPurchaseState(message: String): PurchaseState {

    val code =
        when (this) {
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> PurchaseCode.StoreProblemError
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> PurchaseCode.DeveloperError
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> PurchaseCode.StoreProblemError
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> PurchaseCode.AlreadyOwned
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> PurchaseCode.NotOwned
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> PurchaseCode.StoreProblemError
        BillingClient.BillingResponseCode.OK -> PurchaseCode.Success
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> PurchaseCode.PlatformServiceDisconnected
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> PurchaseCode.StoreServiceTimeout
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> PurchaseCode.StoreProblemError
        BillingClient.BillingResponseCode.USER_CANCELED -> PurchaseCode.UserCancelled
        BillingClient.BillingResponseCode.ERROR -> PurchaseCode.PurchaseError
        else -> PurchaseCode.UnknownError
    }
    return PurchaseState(code, message)
}


/**
 * Uses its own numeric table, separate from the Google constants. For example, 60051 gives
 * AlreadyOwned and 60000 gives UserCancelled, while a code absent from the table, such as 60099,
 * gives UnknownError.
 */
fun Int.huaweiPurchaseResponseToPurchaseState(message: String): PurchaseState {
    // Huawei IAP order status codes
    val code =
        when (this) {
            0 -> PurchaseCode.Success
            60051 -> PurchaseCode.AlreadyOwned
            60052 -> PurchaseCode.NotOwned
            60053 -> PurchaseCode.ProductConsumed
            60055 -> PurchaseCode.AcceptAgreementError
            60050 -> PurchaseCode.StoreLoginProblem
            -1 -> PurchaseCode.StoreProblemError
            60001 -> PurchaseCode.StoreProblemError
            60000 -> PurchaseCode.UserCancelled
            60056 -> PurchaseCode.SecurityProblem
            60020 -> PurchaseCode.StoreProblemError
            60054 -> PurchaseCode.StoreProblemError
            60005 -> PurchaseCode.PlatformServiceDisconnected
            else -> PurchaseCode.UnknownError
        }
    return PurchaseState(code, message)
}

/**
 * Matching is exact and case-sensitive. Any other text, such as "immediate_without_proration" or
 * an empty string, falls back to DEFERRED.
 */
fun String.prorationModeUspToGoogle():Int{
    return when(this){
        "IMMEDIATE_WITH_TIME_PRORATION"-> BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION
        "IMMEDIATE_AND_CHARGE_PRORATED_PRICE"-> BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE
        "IMMEDIATE_WITHOUT_PRORATION"-> BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION
        else-> BillingFlowParams.ProrationMode.DEFERRED
    }
}
