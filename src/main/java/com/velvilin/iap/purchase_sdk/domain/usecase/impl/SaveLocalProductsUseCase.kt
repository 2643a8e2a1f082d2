/*
 * Hands a product list to the repository's saveProducts and returns nothing, as a SafeUseCase with
 * Unit output.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.Product
import kotlinx.coroutines.CoroutineDispatcher

class SaveLocalProductsUseCase(
    private val repository: ProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<Product>, Unit>(coroutineDispatcher) {

    override suspend fun doWork(parameter: List<Product>) {
        // How duplicates or an empty list are stored is left to saveProducts.
        repository.saveProducts(parameter)
    }
}
