package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseTempRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class GetTempPurchasesUseCase(
    private val repository: PurchaseTempRepository,
    coroutineDispatcher: CoroutineDispatcher
) :
    SafeUseCase<Unit, List<PurchaseInfo>>(coroutineDispatcher) {

    /**
     * Reads from purchaseTempDao (the temp purchases table), and maps each row to PurchaseInfo in order.
     */
    override suspend fun doWork(input: Unit): List<PurchaseInfo> = repository.dataSource.purchaseTempDao.getAll().map { it.toPurchaseInfo() }
}
