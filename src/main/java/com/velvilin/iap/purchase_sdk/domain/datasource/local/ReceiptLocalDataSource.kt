package com.velvilin.iap.purchase_sdk.domain.datasource.local

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource

class ReceiptLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    /**
     * Receipts bind purchaseRecordDao, not localDatabase.purchaseDao as subscriptions do.
     */
    internal val purchaseDao = localDatabase.purchaseRecordDao()
}
