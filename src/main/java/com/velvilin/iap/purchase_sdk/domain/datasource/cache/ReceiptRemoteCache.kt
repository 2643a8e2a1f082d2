package com.velvilin.iap.purchase_sdk.domain.datasource.cache

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseRemoteDataSource

/**
 * Adds no members; its only state is the inherited apiInterface.
 */
class ReceiptRemoteCache(
    app: Application,
) : BaseRemoteDataSource(app) {
}
