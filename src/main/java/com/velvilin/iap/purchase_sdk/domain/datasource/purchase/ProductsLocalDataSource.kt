/*
 * Binds the product DAO from the inherited local database and converts its rows to Product models
 * when they are read.
 */
package com.velvilin.iap.purchase_sdk.domain.datasource.purchase

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource
import com.velvilin.iap.purchase_sdk.model.Product

class ProductsLocalDataSource(app: Application) : BaseLocalDataSource(app) {

    val productDao = localDatabase.productDao()

    /**
     * Every stored product row, converted to a Product.
     */
    suspend fun getAllProducts() : List<Product> {
        // Products keep the order that getAll returns.
        return productDao.getAll().map { it.toProduct() }
    }

}
