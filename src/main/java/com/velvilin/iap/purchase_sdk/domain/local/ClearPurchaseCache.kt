package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.CacheClearer
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Takes no input; clearing is delegated entirely to the CacheClearer passed in.
 */
class ClearPurchaseCache(
    private val repository: CacheClearer,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun doWork(input: Unit) {
        repository.clearCache()
    }
}
