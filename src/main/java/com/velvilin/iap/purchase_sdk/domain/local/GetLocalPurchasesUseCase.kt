/*
 * Reads every row of the local purchase table through the repository's purchaseDao and maps each
 * to a PurchaseInfo; nothing is fetched from the network.
 */
package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Takes Unit because the read is unfiltered; an empty table gives an empty list.
 */
class GetLocalPurchasesUseCase(
    private val repository: PurchaseRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, List<PurchaseInfo>>(coroutineDispatcher) {

    /**
     * Same read as GetLocalPurchaseHistoryUseCase, reached through a PurchaseRepository; order follows what getAll
     * returns.
     */
    override suspend fun doWork(input: Unit): List<PurchaseInfo> = repository.dataSource.purchaseDao.getAll().map { it.toPurchaseInfo() }
}
