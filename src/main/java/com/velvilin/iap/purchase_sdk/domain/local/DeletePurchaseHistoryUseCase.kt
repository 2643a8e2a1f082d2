package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseHistoryRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Takes no input; clearing is delegated entirely to the PurchaseHistoryRepository passed in.
 */
class DeletePurchaseHistoryUseCase(
    private val repository: PurchaseHistoryRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, Unit>(coroutineDispatcher) {

    override suspend fun doWork(input: Unit) {
        repository.clearCache()
    }
}
