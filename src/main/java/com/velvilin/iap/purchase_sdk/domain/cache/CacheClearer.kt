package com.velvilin.iap.purchase_sdk.domain.cache

import com.velvilin.iap.purchase_sdk.domain.datasource.local.SubscriptionLocalDataSource

/**
 * Removes every subscription row through the DAO; it suspends, so call it from a coroutine.
 */
class CacheClearer(internal val dataSource: SubscriptionLocalDataSource) {

    suspend fun clearCache() {
        dataSource.purchaseHistoryDao.clear()
    }
}
