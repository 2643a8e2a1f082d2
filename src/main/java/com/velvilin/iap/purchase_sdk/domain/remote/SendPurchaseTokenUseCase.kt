package com.velvilin.iap.purchase_sdk.domain.remote

import com.velvilin.iap.purchase_sdk.data.remote.request.PurchaseTokenRequest
import com.velvilin.iap.purchase_sdk.domain.settings.PreferenceHolder
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class SendPurchaseTokenUseCase(private val repository: PreferenceHolder,
                               coroutineDispatcher: CoroutineDispatcher) :
    SafeUseCase<PurchaseTokenRequest, Any?>(coroutineDispatcher){
    /**
     * Passes the request straight to the API and returns its untyped response; this class itself
     * reads no stored state.
     */
    override suspend fun doWork(p: PurchaseTokenRequest): Any? {
        return repository.dataSource.apiInterface.sendPurchaseToken(p)
    }
}
