package com.velvilin.iap.purchase_sdk.domain.remote

import com.velvilin.iap.purchase_sdk.domain.settings.SettingsHolder
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class LogoutUseCase(private val repository: SettingsHolder,
                    coroutineDispatcher: CoroutineDispatcher) : SafeUseCase<Unit, Any?>(coroutineDispatcher){

    /**
     * Only calls the API logout; no local preference or database data is cleared here.
     */
    override suspend fun doWork(p: Unit): Any? {
        return repository.dataSource.apiInterface.logout()
    }

}
