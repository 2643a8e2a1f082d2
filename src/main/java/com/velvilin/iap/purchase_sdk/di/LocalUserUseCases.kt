package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.remote.ClearUserIdUseCase
import com.velvilin.iap.purchase_sdk.domain.remote.LoadAccountUseCase
import com.velvilin.iap.purchase_sdk.domain.remote.ResetRemoteStateUseCase

/**
 * deletePurchases is private, so it cannot be read from outside but still counts in equals and
 * hashCode.
 */
data class LocalUserUseCases(
    val saveUserUseCase: ClearUserIdUseCase,
    val getUserById: LoadAccountUseCase,
    private val deletePurchases: ResetRemoteStateUseCase
)
