/*
 * Uploads a batch of purchases to the remote API through PurchaseRemoteRepository, running as a
 * SafeUseCase on the given dispatcher.
 */
package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.data.remote.response.PurchaseResponse
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class SyncPurchasesUseCase(private val repository: PurchaseRemoteRepository,
                           coroutineDispatcher: CoroutineDispatcher) :
    SafeUseCase<List<PurchaseInfo>, ResponseModel<PurchaseResponse>>(coroutineDispatcher){
    /**
     * Sends the whole list in one API call and returns its response; nothing is written locally.
     */
    override suspend fun doWork(purchases: List<PurchaseInfo>): ResponseModel<PurchaseResponse> {
        // The ResponseModel is handed back unchanged, so reading its status or data is left to the
        // caller.
        return repository.dataSource.apiInterface.uploadPurchases(purchases)
    }
}
