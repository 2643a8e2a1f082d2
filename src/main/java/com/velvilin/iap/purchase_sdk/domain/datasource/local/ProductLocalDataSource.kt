package com.velvilin.iap.purchase_sdk.domain.datasource.local

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource

class ProductLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    /**
     * Named productDao but bound to productLocaleDao, not localDatabase.productDao.
     */
    internal val productDao = localDatabase.productLocaleDao()
}
