package com.velvilin.iap.purchase_sdk.domain.cache

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity2
import com.velvilin.iap.purchase_sdk.domain.datasource.local.ProductLocalDataSource
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo

class PurchaseCacheWriter(internal val dataSource: ProductLocalDataSource) {

    /**
     * Each PurchaseInfo is converted to a PurchaseEntity2 first, then the whole list goes to the
     * temp purchase DAO in one call.
     */
    suspend fun deletePurchases(purchaseInfoList: List<PurchaseInfo>) {
        val entities = PurchaseEntity2.fromPurchaseInfoList(purchaseInfoList)
        dataSource.purchaseTempDao.deleteAll(entities)
    }
}
