/*
 * Holds the remote data source whose API VerifySandboxUserUseCase calls directly.
 */
package com.velvilin.iap.purchase_sdk.domain.settings

import com.velvilin.iap.purchase_sdk.domain.datasource.remote.SandboxUserRemoteDataSource

class SandboxUserRepository(internal val dataSource: SandboxUserRemoteDataSource)
