package com.velvilin.iap.purchase_sdk

import android.util.Log

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError

/**
 * Listener for saving the userId locally. Nobody waits on the result, so both outcomes are only
 * logged.
 */
class CreateUserIdListener : ReceivedDataListener<String, GenericError> {

    override fun onSucceeded(data: String) {
        Log.d(TAG, "UserId saved: $data")
    }

    override fun onError(error: GenericError) {
        Log.d(TAG, error.toString())
    }
}
