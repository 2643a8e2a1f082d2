package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class DeleteByKeyUseCase(
    private val repository: ProductRemoteRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<String, MutableList<PurchaseInfo>?, Exception>(coroutineDispatcher) {

    /**
     * Sends the key to the remote API; any thrown exception becomes ResultModel.Error through
     * SafeUseCase.
     */
    override suspend fun doWork(parameter: String): MutableList<PurchaseInfo> {
        return repository.remoteDataSource.apiInterface.deleteByKey(parameter)
    }
}
