/*
 * Asks the remote API, through UserIdRelationRepository, to delete the user id relation described
 * by the caller's request, running as a SafeUseCase on the given dispatcher.
 */
package com.velvilin.iap.purchase_sdk.domain.remote

import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdDeleteRelationRequest
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.settings.UserIdRelationRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class DeleteUserIdRelationUseCase(private val repository: UserIdRelationRepository,
                                  coroutineDispatcher: CoroutineDispatcher) :
    SafeUseCase<UserIdDeleteRelationRequest, ResponseModel<Boolean>>(coroutineDispatcher){
    /**
     * Forwards the request unchanged and returns the API response; no stored preference is read or
     * changed here.
     */
    override suspend fun doWork(request: UserIdDeleteRelationRequest): ResponseModel<Boolean> {
        // The caller builds the whole request, and the Boolean inside the ResponseModel is
        // returned without being checked here.
        return repository.dataSource.apiInterface.deleteUserRelation(request)
    }
}
