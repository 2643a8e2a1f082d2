package com.velvilin.iap.purchase_sdk.domain.datasource.local

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource

internal class SubscriptionLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    /**
     * Subscriptions bind purchaseDao; receipts use purchaseRecordDao instead.
     */
    private val subscriptionDao = localDatabase.purchaseDao
}
