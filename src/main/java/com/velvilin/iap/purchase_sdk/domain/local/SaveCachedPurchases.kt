package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.CacheEntryHolder
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Use case that hands a purchase list to the purchase DAO on the given dispatcher.
 */
class SaveCachedPurchases(
    private val repository: CacheEntryHolder,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<PurchaseInfo>, Unit>(coroutineDispatcher) {

    override suspend fun doWork(input: List<PurchaseInfo>) {
        repository.dataSource.purchaseDao.savePurchases(input)
    }
}
