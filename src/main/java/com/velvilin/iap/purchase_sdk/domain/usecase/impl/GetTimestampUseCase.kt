package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class GetTimestampUseCase(
    private val repository: ProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<String, List<PurchaseInfo>, Exception>(coroutineDispatcher) {

    /**
     * The string is used as the DAO lookup key, and the matching rows are converted to
     * PurchaseInfo.
     */
    override suspend fun doWork(parameter: String): List<PurchaseInfo> {
        return repository.dataSource.productDao.getByKey(parameter).toPurchaseInfoList()
    }
}
