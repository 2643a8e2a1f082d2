package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class SavePurchasesUseCase(
    private val repository: ProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<PurchaseInfo>, List<PurchaseInfo>, Exception>(coroutineDispatcher) {

    /**
     * Passes the given purchases to the repository lookup and returns whatever list it gives back.
     */
    override suspend fun doWork(parameter: List<PurchaseInfo>): List<PurchaseInfo> {
        return repository.getProductsByIds(parameter)
    }
}
