/*
 * Names the result code strings that the backend sends.
 */
package com.velvilin.iap.purchase_sdk.model

internal enum class BackendResultCode(val value: String) {
    Success("000000"),
    BackendInvalidPlatform("1000"),
    BackendStoreProblem("1001"),
    BackendInvalidProduct("1002");

    companion object {
        fun valueOf(backendErrorCode: String): BackendResultCode? {
            // Exact string match: "1001" gives BackendStoreProblem, while "001001" or "999" give
            // null.
            return entries.find { it.value == backendErrorCode }
        }
    }
}
