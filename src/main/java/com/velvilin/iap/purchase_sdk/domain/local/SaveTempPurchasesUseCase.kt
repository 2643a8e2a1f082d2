/*
 * Stores purchases in the temp purchases table: the list, possibly null, becomes
 * PurchaseTempEntity rows that go to the DAO's insertAll in one call.
 */
package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseTempEntity
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseTempRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Rows are built with the same fromPurchaseInfoList that PurchaseTempRepository.deletePurchases
 * uses, so saved and deleted entities are converted alike.
 */
class SaveTempPurchasesUseCase(
    private val repository: PurchaseTempRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<PurchaseInfo>?, Unit>(coroutineDispatcher) {

    override suspend fun doWork(purchases: List<PurchaseInfo>?) {
        // Null handling is left to fromPurchaseInfoList, which receives the list as given, null
        // included.
        repository.dataSource.purchaseTempDao.insertAll(PurchaseTempEntity.fromPurchaseInfoList(purchases))
    }
}
