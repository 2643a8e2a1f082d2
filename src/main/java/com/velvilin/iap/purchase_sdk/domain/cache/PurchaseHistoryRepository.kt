/*
 * Wraps the purchase history data source; clearCache empties the history table through its DAO.
 */
package com.velvilin.iap.purchase_sdk.domain.cache

import com.velvilin.iap.purchase_sdk.domain.datasource.local.PurchaseHistoryLocalDataSource

class PurchaseHistoryRepository(internal val dataSource: PurchaseHistoryLocalDataSource) {

    suspend fun clearCache() {
        dataSource.purchaseHistoryDao.clear()
    }
}
