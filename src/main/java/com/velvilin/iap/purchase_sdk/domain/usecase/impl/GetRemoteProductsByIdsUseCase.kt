/*
 * Asks the remote API for the products whose ids are given, as a SafeUseCase that receives the
 * caller's dispatcher. The API's ResponseModel is returned unopened. The caller checks the
 * backend's result code before it uses the product list.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.Product
import kotlinx.coroutines.CoroutineDispatcher

class GetRemoteProductsByIdsUseCase(
    private val repository: ProductRemoteRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<String>, ResponseModel<List<Product>>>(coroutineDispatcher) {

    /**
     * The product ids are forwarded unchanged to the API, which answers with those products.
     */
    override suspend fun doWork(parameter: List<String>): ResponseModel<List<Product>> {
        return repository.remoteDataSource.apiInterface.queryProducts(parameter)
    }
}
