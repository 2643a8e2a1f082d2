package com.velvilin.iap.purchase_sdk.domain.remote

import com.velvilin.iap.purchase_sdk.domain.settings.UserRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class DeleteUserUseCase(private val repository: UserRepository,
                              coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, Unit>(coroutineDispatcher){

    /**
     * Only clears the stored user; the Unit input carries nothing and nothing is returned.
     */
    override suspend fun doWork(input: Unit) {
        repository.clearUser()
    }

}
