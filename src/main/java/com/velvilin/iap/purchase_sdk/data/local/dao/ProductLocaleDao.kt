package com.velvilin.iap.purchase_sdk.data.local.dao

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity2

/**
 * Unlike the other DAOs, this one has no clear().
 */
interface ProductLocaleDao : BaseDao<PurchaseEntity2?> {
    fun getAll(): MutableList<PurchaseEntity2>
}
