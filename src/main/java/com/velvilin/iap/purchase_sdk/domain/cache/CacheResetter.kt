package com.velvilin.iap.purchase_sdk.domain.cache

import com.velvilin.iap.purchase_sdk.domain.datasource.local.ReceiptLocalDataSource

/**
 * Removes every receipt row through the DAO; it suspends, so call it from a coroutine.
 */
class CacheResetter(internal val dataSource: ReceiptLocalDataSource) {

    suspend fun clearCache() {
        dataSource.purchaseDao.clear()
    }
}
