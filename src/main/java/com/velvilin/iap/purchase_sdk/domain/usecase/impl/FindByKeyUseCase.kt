package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class FindByKeyUseCase(
    private val repository: ProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<String, MutableList<PurchaseInfo>?, Exception>(coroutineDispatcher) {

    /**
     * A null from the repository comes back as ResultModel.Success holding null, not as an error.
     */
    override suspend fun doWork(parameter: String): MutableList<PurchaseInfo>? {
        return repository.getProductsByType(parameter)
    }
}
