package com.velvilin.iap.purchase_sdk.domain.settings

import com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity
import com.velvilin.iap.purchase_sdk.domain.datasource.cache.UserLocalDataSource

class UserRepository(internal val dataSource: UserLocalDataSource) {

    suspend fun clearUser() {
        dataSource.localDatabase.configDao().clear()
    }

    /**
     * The id is always 1, so every call writes the same row key with the new user id.
     */
    suspend fun insertUserId(userId: String) {
        dataSource.localDatabase.configDao().insert(
            UserEntity(
                1,
                userId
            )
        )
    }
}
