package com.velvilin.iap.purchase_sdk.data.local.dao

import com.velvilin.iap.purchase_sdk.data.local.entity.ProductLocaleEntity

/**
 * Unlike the other DAOs, this one has no clear().
 */
interface ProductLocaleDao : BaseDao<ProductLocaleEntity?> {
    fun getAll(): MutableList<ProductLocaleEntity>
}
