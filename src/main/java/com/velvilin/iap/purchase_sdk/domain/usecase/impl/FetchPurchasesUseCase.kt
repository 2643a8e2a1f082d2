package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class FetchPurchasesUseCase(
    private val repository: ProductRemoteRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, List<PurchaseInfo>?, Exception>(coroutineDispatcher) {

    /**
     * Calls the remote API directly; the override narrows the result to a non-null list.
     */
    override suspend fun doWork(parameter: Unit): List<PurchaseInfo> {
        return repository.remoteDataSource.apiInterface.fetchPurchases()
    }
}
