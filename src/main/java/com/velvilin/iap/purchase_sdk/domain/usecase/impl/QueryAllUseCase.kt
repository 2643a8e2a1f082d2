package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class QueryAllUseCase(
    private val repository: ProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<Unit, List<PurchaseInfo>, Exception>(coroutineDispatcher) {

    /**
     * Reads every purchase straight from the repository's data source, bypassing repository
     * methods.
     */
    override suspend fun doWork(parameter: Unit): List<PurchaseInfo> = repository.dataSource.getAllPurchases()
}
