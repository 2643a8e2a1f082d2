/*
 * Saves Product models as entities and answers lookups by loading all stored products and
 * filtering them in memory.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase

import com.velvilin.iap.purchase_sdk.data.local.entity.ProductEntity
import com.velvilin.iap.purchase_sdk.domain.datasource.purchase.ProductsLocalDataSource
import com.velvilin.iap.purchase_sdk.model.Product

class ProductRepository(internal val dataSource: ProductsLocalDataSource) {

    suspend fun clearProducts() {
        dataSource.productDao.clear()
    }

    suspend fun saveProducts(products: List<Product>?) {
        dataSource.productDao.insertAll(products?.map { ProductEntity.entityFrom(it) })
    }

    /**
     * Null entries never match, duplicate ids do not duplicate results, and an empty id list
     * returns an empty list.
     */
    suspend fun getProductsByIds(productIds: List<String>) = dataSource.getAllProducts().filter { product ->
        productIds.any { it == product?.productId }
    }

    /**
     * Matches purchaseType exactly and case-sensitively; null entries are dropped.
     */
    suspend fun getProductsByType(productType: String) = dataSource.getAllProducts().filter { product ->
        productType == product?.purchaseType
    }

}
