package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.CacheResetter
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Same clearing step as ClearPurchaseCache, but reached through a CacheResetter.
 */
class ClearSubscriptionCache(
    private val repository: CacheResetter,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun doWork(input: Unit) {
        repository.clearCache()
    }
}
