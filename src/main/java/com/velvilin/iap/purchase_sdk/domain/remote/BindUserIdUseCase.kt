package com.velvilin.iap.purchase_sdk.domain.remote

import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdRelationRequest
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.data.remote.response.UserRelation
import com.velvilin.iap.purchase_sdk.domain.settings.UserIdRelationRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

class BindUserIdUseCase(private val repository: UserIdRelationRepository,
               coroutineDispatcher: CoroutineDispatcher) :
    SafeUseCase<String, ResponseModel<UserRelation>>(coroutineDispatcher){

    /**
     * The master user id is paired with the current user id saved in the user table.
     */
    override suspend fun doWork(masterUserId: String): ResponseModel<UserRelation> {
        // The stored user id must be present; a missing one throws
        val currentUserId = repository.dataSource.userDao.getConfig()?.userId!!
        val userIdRelationRequest = UserIdRelationRequest(
            masterUserId = masterUserId,
            subUserId = currentUserId
        )
        return repository.dataSource.apiInterface.createUserRelation(userIdRelationRequest)
    }
}
