package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.CacheEntryHolder
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class RemovePurchaseUseCase(private val repository: CacheEntryHolder,
    coroutineDispatcher: CoroutineDispatcher) :
    SafeUseCase<String, Any?>(coroutineDispatcher){
    /**
     * The string goes to the API unchanged; its response comes back untyped.
     */
    override suspend fun doWork(p: String): Any? {
        return repository.dataSource.apiInterface.removePurchase(p)
    }
}
