/*
 * Product storage operations: clear the table, read every product, or look up one product by id,
 * getting null when it is missing.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao

import com.velvilin.iap.purchase_sdk.data.local.entity.ProductEntity

interface ProductDao : BaseDao<ProductEntity?> {
    fun clear()

    fun getAll(): MutableList<ProductEntity>

    fun findById(productId: String): ProductEntity?
}
