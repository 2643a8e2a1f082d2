/*
 * Fetches the user's entitlements as a list of strings from the remote API, through
 * ProductRemoteRepository's remoteDataSource, and returns the ResponseModel unchanged.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The input is Unit; unlike GetLocalProductsByIdsUseCase, no product ids or local product rows are
 * involved.
 */
class GetEntitlementsUseCase(
    private val repository: ProductRemoteRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, ResponseModel<List<String>>>(coroutineDispatcher) {

    /**
     * Calls the remote API directly for the user's entitlements.
     */
    override suspend fun doWork(parameter: Unit): ResponseModel<List<String>> {
        return repository.remoteDataSource.apiInterface.getEntitlements()
    }
}
