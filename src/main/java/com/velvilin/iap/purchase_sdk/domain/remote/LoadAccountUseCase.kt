/*
 * Reads the stored user config from the local database's configDao, running as a SafeUseCase on
 * the given dispatcher.
 */
package com.velvilin.iap.purchase_sdk.domain.remote

import com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity
import com.velvilin.iap.purchase_sdk.domain.settings.UserRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class LoadAccountUseCase(private val repository: UserRepository,
                         coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, UserEntity?>(coroutineDispatcher){

    override suspend fun doWork(input: Unit): UserEntity? {
        // A null from getConfig is returned as is for the caller to handle.
        return repository.dataSource.localDatabase.configDao().getConfig()
    }

}
