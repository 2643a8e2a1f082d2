package com.velvilin.iap.purchase_sdk.domain.datasource.local

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource

class PurchaseHistoryLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    /**
     * The purchase history binds purchaseHistoryDao; current purchases use purchaseRecordDao instead.
     */
    internal val purchaseHistoryDao = localDatabase.purchaseHistoryDao()
}
