/*
 * Fetches the product list from the remote API as a use case with no input, run by the inherited
 * invoke on the supplied dispatcher.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.Product
import kotlinx.coroutines.CoroutineDispatcher

class LoadAllUseCase(
    private val repository: ProductRemoteRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, ResponseModel<List<Product>>>(coroutineDispatcher) {

    override suspend fun doWork(parameter: Unit): ResponseModel<List<Product>> {
        // Reaches the API through the remote repository's data source, and its response is
        // returned as is inside the Success result.
        return repository.remoteDataSource.apiInterface.getProducts()
    }
}
