/*
 * Lists the outcomes a purchase flow can report, and pairs each outcome with a readable
 * description string.
 */
package com.velvilin.iap.purchase_sdk.model

/**
 * Each constant carries one fixed English message in description, which is set here and is a
 * read-only val.
 */
enum class PurchaseCode(val description: String) {
    Success("User has bought the product successfully"),
    ServiceUnavailable("Service Unavailable. Please try again later"),
    UnknownError("Unknown error"),
    StoreProblemError("There was a problem with the store"),
    PurchaseError("Purchase Error"),
    PlatformServiceDisconnected("Billing service disconnected"),
    StoreLoginProblem("Not logged in with the store id"),
    NetworkError("Network Error"),
    UnknownBackendError("There was an unknown backend error"),
    InvalidProductError("This product can not be found related to this account"),
    /**
     * Unlike the failure codes, this text says the purchase itself went through and only the later
     * verification failed.
     */
    VerificationProblem("User has bought the product successfully, but verification is failed"),
    UserCancelled("User cancelled the payment"),
    AlreadyOwned("User has already owned the product"),
    AlreadyOwnedButNotConsumed("User has already owned but not consumed the product"),
    StoreServiceTimeout("Store service timeout"),
    NotOwned("User is not owned the product"),
    DeveloperError("Developer integration problem"),
    ProductConsumed("Product Consumed"),
    AcceptAgreementError("Accept Agreement Error"),
    SecurityProblem("Security Problem")

}
