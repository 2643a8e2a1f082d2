/*
 * Asks the remote API for the products of one product type, as a SafeUseCase that receives the
 * caller's dispatcher. The type is passed as the plain string the API takes, not as a ProductType
 * value. The returned ResponseModel still carries the backend's result code, which the caller must
 * check before it reads the list.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.Product
import kotlinx.coroutines.CoroutineDispatcher

class GetRemoteProductsByTypeUseCase(
    private val repository: ProductRemoteRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<String, ResponseModel<List<Product>>>(coroutineDispatcher) {

    /**
     * Sends the product type to the remote API; any thrown exception becomes ResultModel.Error
     * through SafeUseCase.
     */
    override suspend fun doWork(parameter: String): ResponseModel<List<Product>> {
        return repository.remoteDataSource.apiInterface.getProductsByType(parameter)
    }
}
