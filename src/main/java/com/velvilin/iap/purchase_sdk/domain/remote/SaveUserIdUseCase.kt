package com.velvilin.iap.purchase_sdk.domain.remote

import com.velvilin.iap.purchase_sdk.domain.settings.UserRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class SaveUserIdUseCase(private val repository: UserRepository,
                         coroutineDispatcher: CoroutineDispatcher) :
    SafeUseCase<String, Unit>(coroutineDispatcher){
    /**
     * The given user id is stored through insertUserId; nothing is removed or returned here.
     */
    override suspend fun doWork(userId: String) {
        repository.insertUserId(userId)
    }
}
