package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.CacheResetter
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class ListPurchaseInfos(
    private val repository: CacheResetter,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, List<PurchaseInfo>>(coroutineDispatcher) {

    /**
     * Same read as ListPurchases, reached through a CacheResetter; order follows what getAll
     * returns.
     */
    override suspend fun doWork(input: Unit): List<PurchaseInfo> = repository.dataSource.purchaseDao.getAll().map { it.toPurchaseInfo() }
}
