/*
 * Exposes the temp purchases DAO from the inherited local database; PurchaseTempRepository reads
 * and deletes through it.
 */
package com.velvilin.iap.purchase_sdk.domain.datasource.local

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource

class PurchasesTempLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    /**
     * Bound to purchaseTempDao, not localDatabase.productDao.
     */
    internal val purchaseTempDao = localDatabase.purchaseTempDao()
}
