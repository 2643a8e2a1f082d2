package com.velvilin.iap.purchase_sdk.domain.settings

import com.velvilin.iap.purchase_sdk.domain.datasource.cache.UserRemoteDataSource
import com.velvilin.iap.purchase_sdk.util.UserPreferences

/**
 * The data source and the preferences are visible inside the module; the use cases read them.
 */
class UserIdRelationRepository(
    internal val dataSource: UserRemoteDataSource,
    internal val sharedPreference: UserPreferences
)
