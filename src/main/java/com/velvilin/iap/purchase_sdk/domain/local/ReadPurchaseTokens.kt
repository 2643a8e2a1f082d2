package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.CacheEntryHolder
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ReadPurchaseTokens(
    private val repository: CacheEntryHolder,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, Any?>(coroutineDispatcher) {

    /**
     * The result is typed Any?, so callers must cast the token data themselves.
     */
    override suspend fun doWork(input: Unit) = repository.dataSource.purchaseDao.getPurchaseTokens()
}
