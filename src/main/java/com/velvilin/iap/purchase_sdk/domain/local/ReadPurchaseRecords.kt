package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.CacheEntryHolder
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ReadPurchaseRecords(
    private val repository: CacheEntryHolder,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, Any?>(coroutineDispatcher) {

    /**
     * This calls the DAO's clear(), so the result is whatever clear() returns.
     */
    override suspend fun doWork(input: Unit) = repository.dataSource.purchaseDao.clear()
}
