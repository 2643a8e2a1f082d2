/*
 * Fetches the purchase history from the remote API through PurchaseRemoteRepository and passes the
 * ResponseModel through unchanged; unlike GetLocalPurchaseHistoryUseCase, it reads no database
 * table.
 */
package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The Unit input is ignored, since the request has no parameters.
 */
class GetPurchaseHistoryUseCase(
    private val repository: PurchaseRemoteRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, ResponseModel<List<PurchaseInfo>>>(coroutineDispatcher) {

    /**
     * Reads the purchase history from the remote API.
     */
    override suspend fun doWork(input: Unit) = repository.dataSource.apiInterface.getPurchases()
}
