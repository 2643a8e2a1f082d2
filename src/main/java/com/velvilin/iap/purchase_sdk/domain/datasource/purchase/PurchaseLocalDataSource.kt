package com.velvilin.iap.purchase_sdk.domain.datasource.purchase

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource
import com.velvilin.iap.purchase_sdk.model.Product

class PurchaseLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    val purchaseDao = localDatabase.productDao()

    /**
     * Every stored product row, converted to a Product.
     */
    suspend fun getAllPurchases() : List<Product> {
        return purchaseDao.getAll().map { it.toProduct() }
    }

}
