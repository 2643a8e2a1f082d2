package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Use case that sends purchase tokens to the API to consume them, on the given dispatcher.
 */
class ConsumePurchasesUseCase(
    private val repository: PurchaseRemoteRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<String>, ResponseModel<Boolean>>(coroutineDispatcher) {

    override suspend fun doWork(input: List<String>): ResponseModel<Boolean> {
        return repository.dataSource.apiInterface.consumePurchases(input)
    }
}
