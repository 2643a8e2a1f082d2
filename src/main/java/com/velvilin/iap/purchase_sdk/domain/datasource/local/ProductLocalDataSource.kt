package com.velvilin.iap.purchase_sdk.domain.datasource.local

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource

class ProductLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    /**
     * Bound to productLocaleDao, not localDatabase.productDao.
     */
    internal val purchaseTempDao = localDatabase.productLocaleDao()
}
