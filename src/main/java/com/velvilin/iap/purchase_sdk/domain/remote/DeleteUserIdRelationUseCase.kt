package com.velvilin.iap.purchase_sdk.domain.remote

import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdDeleteRelationRequest
import com.velvilin.iap.purchase_sdk.domain.settings.PreferenceStore
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class DeleteUserIdRelationUseCase(private val repository: PreferenceStore,
                                  coroutineDispatcher: CoroutineDispatcher) :
    SafeUseCase<UserIdDeleteRelationRequest, Any?>(coroutineDispatcher){
    /**
     * Forwards the request unchanged and returns the raw API response; no stored preference is
     * read or changed here.
     */
    override suspend fun doWork(p: UserIdDeleteRelationRequest): Any? {
        return repository.dataSource.apiInterface.deleteUserIdRelation(p)
    }
}
