package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseTempRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Deletes the given purchase list through PurchaseTempRepository itself rather than through one of its
 * DAOs.
 */
class DeleteTempPurchasesUseCase(
    private val repository: PurchaseTempRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<PurchaseInfo>, Unit>(coroutineDispatcher) {

    override suspend fun doWork(input: List<PurchaseInfo>) {
        repository.deletePurchases(input)
    }
}
