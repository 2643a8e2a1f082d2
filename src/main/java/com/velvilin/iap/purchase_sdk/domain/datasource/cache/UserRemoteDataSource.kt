package com.velvilin.iap.purchase_sdk.domain.datasource.cache

import android.app.Application
import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseRemoteDataSource

/**
 * Besides the inherited apiInterface, it reads the user table, where the current user id is saved.
 */
class UserRemoteDataSource(
    app: Application,
) : BaseRemoteDataSource(app) {
    internal val userDao = LocalDatabase.getDatabase(app).configDao()
}
