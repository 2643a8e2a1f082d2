package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class SaveRecordsUseCase(
    private val repository: ProductRemoteRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<PurchaseInfo>?, List<PurchaseInfo>?, Exception>(coroutineDispatcher) {

    /**
     * A null input is forwarded unchanged to the API, and the override narrows the result to a
     * non-null list.
     */
    override suspend fun doWork(parameter: List<PurchaseInfo>?): List<PurchaseInfo> {
        return repository.remoteDataSource.apiInterface.saveRecords(parameter)
    }
}
