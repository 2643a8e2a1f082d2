/*
 * Holds the GetUserIdByPurchaseTokensUseCase as a single value so it can be injected as one
 * bundle.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.remote.GetUserIdByPurchaseTokensUseCase

data class NetworkUserUseCases
constructor(
    val getUserIdByPurchaseTokensUseCase: GetUserIdByPurchaseTokensUseCase
)
