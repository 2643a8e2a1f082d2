/*
 * Pairs an error code with an optional message, and toString adds the code's description.
 */
package com.velvilin.iap.purchase_sdk.model

import android.util.Log

class GenericError(
    val errorCode: GenericErrorCode,
    val errorMessage: String? = null,
) {
    init {
        // Runs on each construction, including every result of the conversion helpers.
        Log.d("GenericError", "errorCode : $errorCode errorMessage : $errorMessage")
    }
    override fun toString(): String {
        return "GenericError(code=$errorCode, message=$errorMessage, description='${errorCode.description}')"
    }
}
