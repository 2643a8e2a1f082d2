/*
 * Lists the SDK's error kinds, each with a readable description that GenericError.toString prints.
 */
package com.velvilin.iap.purchase_sdk.model

enum class GenericErrorCode(val description: String) {
    Success("Success"),
    UnknownError("Unknown error"),
    StoreProblemError("There was a problem with the store"),
    PurchaseError("Purchase Error"),
    PurchaseCanceledByUserError("Purchase cancelled by user!"),
    AlreadyOwned("User has already owned the product"),
    PlatformServiceDisconnected("Billing service disconnected"),
    LoginProblemError("Not logged in with the store id"),
    NetworkError("Network Error"),
    /**
     * Used for result codes that BackendResultCode does not list, while BackendError is for HTTP
     * error bodies that parse.
     */
    UnknownBackendError("There was an unknown backend error"),
    BackendError("Backend error"),
    InvalidProductError("This product can not be found related to this account"),
    InsufficientPermissionsError("App does not have sufficient permissions"),
    /**
     * Thrown IllegalStateExceptions map to this entry; inside this enum the bare name refers to
     * the entry, not the exception type.
     */
    IllegalStateException("Json parse error"),
    PurchaseIntentError("PurchaseIntentError"),
    MissingUserId("Missing User Id"),
    ConsumeError("ConsumeError"),
}
