package com.velvilin.iap.purchase_sdk.domain.cache

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseTempEntity
import com.velvilin.iap.purchase_sdk.domain.datasource.local.PurchasesTempLocalDataSource
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo

class PurchaseTempRepository(internal val dataSource: PurchasesTempLocalDataSource) {

    /**
     * Each PurchaseInfo is converted to a PurchaseTempEntity first, then the whole list goes to the
     * temp purchase DAO in one call.
     */
    suspend fun deletePurchases(purchaseInfoList: List<PurchaseInfo>) {
        val entities = PurchaseTempEntity.fromPurchaseInfoList(purchaseInfoList)
        dataSource.purchaseTempDao.deleteAll(entities)
    }
}
