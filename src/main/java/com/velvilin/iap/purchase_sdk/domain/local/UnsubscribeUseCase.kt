/*
 * Asks the remote API to unsubscribe one purchase, identified by its token, and returns the API's
 * ResponseModel<Boolean> as is; no local table changes here.
 */
package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class UnsubscribeUseCase(private val repository: PurchaseRemoteRepository,
    coroutineDispatcher: CoroutineDispatcher) :
    SafeUseCase<String, ResponseModel<Boolean>>(coroutineDispatcher){
    /**
     * The purchase token goes to the API unchanged to unsubscribe it.
     */
    override suspend fun doWork(purchaseToken: String): ResponseModel<Boolean> {
        // Unlike ConsumePurchasesUseCase, which sends a list of tokens, this call carries a single
        // token.
        return repository.dataSource.apiInterface.unsubscribePurchase(purchaseToken)
    }
}
