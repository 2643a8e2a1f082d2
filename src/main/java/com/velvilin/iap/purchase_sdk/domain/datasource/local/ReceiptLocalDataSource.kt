package com.velvilin.iap.purchase_sdk.domain.datasource.local

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource

internal class ReceiptLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    /**
     * Receipts bind purchaseRecordDao, not purchaseDao as subscriptions do.
     */
    private val receiptDao = localDatabase.purchaseRecordDao
}
