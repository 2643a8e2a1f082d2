package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.Product
import kotlinx.coroutines.CoroutineDispatcher

class GetLocalProductsByTypeUseCase(
    private val repository: ProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<String, List<Product>>(coroutineDispatcher) {

    /**
     * Returns the stored products of the given type; none gives an empty list.
     */
    override suspend fun doWork(parameter: String): List<Product> {
        return repository.getProductsByType(parameter)
    }
}
