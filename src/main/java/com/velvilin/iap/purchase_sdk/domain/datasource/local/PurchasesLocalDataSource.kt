package com.velvilin.iap.purchase_sdk.domain.datasource.local

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource

class PurchasesLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    /**
     * Current purchases bind purchaseRecordDao, not localDatabase.purchaseHistoryDao as the history does.
     */
    internal val purchaseDao = localDatabase.purchaseRecordDao()
}
