package com.velvilin.iap.purchase_sdk.domain.datasource.purchase

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource
import com.velvilin.iap.purchase_sdk.model.Product

internal class PurchaseLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    val purchaseDao = localDatabase.productDao

    /**
     * Entries may be null, so callers must null-check each product.
     */
    suspend fun getAllPurchases() : List<Product?> {
        return purchaseDao.all.map { it.toProduct() }
    }

}
