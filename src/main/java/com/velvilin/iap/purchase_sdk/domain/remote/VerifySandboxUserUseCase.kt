package com.velvilin.iap.purchase_sdk.domain.remote

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.settings.SandboxUserRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class VerifySandboxUserUseCase(private val repository: SandboxUserRepository,
                    coroutineDispatcher: CoroutineDispatcher) : SafeUseCase<Unit, ResponseModel<Boolean>>(coroutineDispatcher){

    /**
     * Only asks the API whether the user is a sandbox user; no local preference or database data
     * is read or cleared here.
     */
    override suspend fun doWork(input: Unit): ResponseModel<Boolean> {
        return repository.dataSource.apiInterface.checkSandboxUser()
    }

}
