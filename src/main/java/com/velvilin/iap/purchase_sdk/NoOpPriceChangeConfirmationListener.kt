/*
 * A price change confirmation listener that drops the billing result, for calls that require a
 * listener but need no callback.
 */
package com.velvilin.iap.purchase_sdk

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PriceChangeConfirmationListener

internal object NoOpPriceChangeConfirmationListener: PriceChangeConfirmationListener {
    override fun onPriceChangeConfirmationResult(billingResult: BillingResult) {
    }
}
