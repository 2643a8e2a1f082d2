package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseCacheWriter
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Deletes the given purchase list through PurchaseCacheWriter itself rather than through one of its
 * DAOs.
 */
class SaveSubscriptionList(
    private val repository: PurchaseCacheWriter,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<PurchaseInfo>, Unit>(coroutineDispatcher) {

    override suspend fun doWork(input: List<PurchaseInfo>) {
        repository.deletePurchases(input)
    }
}
