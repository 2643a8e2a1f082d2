package com.velvilin.iap.purchase_sdk.domain.settings

import com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity
import com.velvilin.iap.purchase_sdk.domain.datasource.cache.PurchaseCacheDataSource

internal class TimestampStore(private val dataSource: PurchaseCacheDataSource) {

    suspend fun clearTimestamps() {
        dataSource.getLocalDatabase().userDao().clear()
    }

    /**
     * The id is always 1, so every call writes the same row key with the new timestamp.
     */
    suspend fun insertTimestamp(timestamp: String) {
        dataSource.getLocalDatabase().userDao().insert(
            UserEntity(
                1,
                timestamp
            )
        )
    }
}
