package com.velvilin.iap.purchase_sdk.domain.remote

import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdRelationRequest
import com.velvilin.iap.purchase_sdk.domain.settings.PreferenceStore
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class BindUserIdUseCase(private val repository: PreferenceStore,
               coroutineDispatcher: CoroutineDispatcher) :
    SafeUseCase<String, Any?>(coroutineDispatcher){

    /**
     * p is the current purchase token; it is paired with the id stored under the SDK's userId
     * preference key.
     */
    override suspend fun doWork(p: String): Any? {
        // The stored user id must be present; a missing one throws
        val oldBindUserId = repository.sharedPreference.getString("com.velvilin.iap.purchase_sdk.userId")!!
        val userIdRelationRequest = UserIdRelationRequest(
            currentPurchaseToken = p,
            bindUserId = oldBindUserId
        )
        // The API response is returned untyped.
        return repository.dataSource.apiInterface.bindUserId(userIdRelationRequest)
    }
}
