package com.velvilin.iap.purchase_sdk.domain.remote

import com.velvilin.iap.purchase_sdk.data.remote.request.PurchaseTokenRequest
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.settings.UserRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetUserIdByPurchaseTokensUseCase(private val repository: UserRemoteRepository,
                               coroutineDispatcher: CoroutineDispatcher) :
    SafeUseCase<PurchaseTokenRequest, ResponseModel<List<String>>>(coroutineDispatcher){
    /**
     * Passes the request straight to the API and returns the user ids owning the tokens; this class
     * itself reads no stored state.
     */
    override suspend fun doWork(request: PurchaseTokenRequest): ResponseModel<List<String>> {
        return repository.dataSource.apiInterface.findUserPurchases(request)
    }
}
