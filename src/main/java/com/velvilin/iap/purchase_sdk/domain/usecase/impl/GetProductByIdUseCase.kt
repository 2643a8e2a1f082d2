package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.Product
import kotlinx.coroutines.CoroutineDispatcher

class GetProductByIdUseCase(
    private val repository: ProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<String, Product?>(coroutineDispatcher) {

    /**
     * The string is used as the DAO lookup key (the product id), and the matching row is converted
     * to a Product; no row gives null.
     */
    override suspend fun doWork(parameter: String): Product? {
        return repository.dataSource.productDao.findById(parameter)?.toProduct()
    }
}
