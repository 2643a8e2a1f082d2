/*
 * Clears the local purchase table through PurchaseRepository.clearCache, using the dispatcher
 * handed to SafeUseCase; the Unit input carries nothing and no result is returned.
 */
package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Same clearing step as DeletePurchaseHistoryUseCase, but reached through a PurchaseRepository.
 */
class DeleteLocalPurchasesUseCase(
    private val repository: PurchaseRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun doWork(input: Unit) {
        repository.clearCache()
    }
}
