package com.velvilin.iap.purchase_sdk

import android.util.Log

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo

/**
 * Listener for the platform availability check made before querying a user's purchases.
 * Queries the purchases when the platform is available, otherwise reports a store error.
 */
class QueryPurchasesListener(
    val client: PurchaseClient, // The client initiating the query
    val userId: String, // The user's ID for which purchases are queried
    val listener: ReceivedDataListener<List<PurchaseInfo>, GenericError> // Listener to handle the final purchase data
) : ReceivedDataListener<Boolean, GenericError> {

    /**
     * Only clears the availability flag; the wrapped listener gets no callback on this path.
     */
    override fun onError(error: GenericError) {
        Log.d(TAG, error.toString()) // Log any error that occurs during the availability check
        client.isPlatformAvailable = false // Mark the platform as unavailable
    }

    override fun onSucceeded(data: Boolean) {
        // The result is stored on the client before branching, so later calls can read it.
        client.isPlatformAvailable = data // Store whether the platform is available

        if (client.isPlatformAvailable) {
            // Query the user's purchases from the platform
            client.purchaser.platform.queryPurchases(
                userId,
                QueryPurchasesResultListener(this)
            )
        } else {
            // An unavailable platform is reported as StoreProblemError with a localized message,
            // not as an empty purchase list.
            listener.onError(
                GenericError(
                    GenericErrorCode.StoreProblemError,
                    client.application.applicationContext.getString(R.string.inapp_purchase_is_not_available_for_this_device)
                )
            )
        }
    }
}
