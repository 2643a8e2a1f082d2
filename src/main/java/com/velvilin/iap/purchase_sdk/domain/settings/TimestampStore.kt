package com.velvilin.iap.purchase_sdk.domain.settings

import com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity
import com.velvilin.iap.purchase_sdk.domain.datasource.cache.PurchaseCacheDataSource

class TimestampStore(internal val dataSource: PurchaseCacheDataSource) {

    suspend fun clearTimestamps() {
        dataSource.localDatabase.configDao().clear()
    }

    /**
     * The id is always 1, so every call writes the same row key with the new timestamp.
     */
    suspend fun insertTimestamp(timestamp: String) {
        dataSource.localDatabase.configDao().insert(
            UserEntity(
                1,
                timestamp
            )
        )
    }
}
