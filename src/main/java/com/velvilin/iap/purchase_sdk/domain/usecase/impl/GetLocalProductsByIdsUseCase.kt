package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.Product
import kotlinx.coroutines.CoroutineDispatcher

class GetLocalProductsByIdsUseCase(
    private val repository: ProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<String>, List<Product>>(coroutineDispatcher) {

    /**
     * Passes the given product ids to the repository lookup and returns whatever list it gives back.
     */
    override suspend fun doWork(parameter: List<String>): List<Product> {
        return repository.getProductsByIds(parameter)
    }
}
