/*
 * Wraps VerifySandboxUserUseCase so it can be injected as one bundle.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.remote.VerifySandboxUserUseCase

data class SandboxUserUseCases
constructor(
    val verifySandBoxUser: VerifySandboxUserUseCase
)
