/*
 * Reads all products from the product repository's data source as a use case with no input; the
 * base class moves the read onto the given dispatcher and turns a thrown exception into an error
 * result.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.Product
import kotlinx.coroutines.CoroutineDispatcher

class QueryAllUseCase(
    private val repository: ProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, List<Product>>(coroutineDispatcher) {

    /**
     * Reads every product straight from the repository's data source, bypassing repository
     * methods.
     */
    override suspend fun doWork(parameter: Unit): List<Product> = repository.dataSource.getAllProducts()
}
