/*
 * Holds one swappable PurchasePlatform and forwards billing-availability checks to whichever
 * platform is set when the call is made.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

class PlatformHolder(var platform: PurchasePlatform) {
    fun checkBillingAvailability(callback: ReceivedDataListener<Boolean, GenericError>) {
        return platform.isBillingAvailable(callback)
    }
}
