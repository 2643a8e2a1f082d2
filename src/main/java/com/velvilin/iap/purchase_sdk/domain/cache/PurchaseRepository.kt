/*
 * Holds the current-purchases data source; clearCache empties that table through its purchaseDao.
 */
package com.velvilin.iap.purchase_sdk.domain.cache

import com.velvilin.iap.purchase_sdk.domain.datasource.local.PurchasesLocalDataSource

class PurchaseRepository(internal val dataSource: PurchasesLocalDataSource) {

    suspend fun clearCache() {
        dataSource.purchaseDao.clear()
    }
}
