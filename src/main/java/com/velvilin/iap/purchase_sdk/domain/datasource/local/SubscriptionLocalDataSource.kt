package com.velvilin.iap.purchase_sdk.domain.datasource.local

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource

class SubscriptionLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    /**
     * Subscriptions bind purchaseDao; receipts use purchaseRecordDao instead.
     */
    internal val purchaseHistoryDao = localDatabase.purchaseDao()
}
