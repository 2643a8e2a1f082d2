/*
 * Reads every stored purchase history row on the use case's dispatcher and returns each converted
 * to PurchaseInfo in the DAO's order; an empty table gives an empty list.
 */
package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseHistoryRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class GetLocalPurchaseHistoryUseCase(
    private val repository: PurchaseHistoryRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, List<PurchaseInfo>>(coroutineDispatcher) {

    override suspend fun doWork(input: Unit): List<PurchaseInfo> = repository.dataSource.purchaseHistoryDao.getAll().map { it.toPurchaseInfo() }
}
