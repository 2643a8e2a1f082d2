package com.velvilin.iap.purchase_sdk

import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

/**
 * Logs the outcome of acknowledging a Google purchase; nobody waits on it.
 */
internal object AcknowledgeResponseListener : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d(TAG, "Acknowledge: ${billingResult.responseCode} ${billingResult.debugMessage}")
    }
}
