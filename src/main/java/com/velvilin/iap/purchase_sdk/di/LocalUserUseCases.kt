package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.remote.SaveUserIdUseCase
import com.velvilin.iap.purchase_sdk.domain.remote.LoadAccountUseCase
import com.velvilin.iap.purchase_sdk.domain.remote.DeleteUserUseCase

/**
 * deleteUser is private, so it cannot be read from outside but still counts in equals and
 * hashCode.
 */
data class LocalUserUseCases(
    val saveUserUseCase: SaveUserIdUseCase,
    val getUserById: LoadAccountUseCase,
    private val deleteUser: DeleteUserUseCase
)
