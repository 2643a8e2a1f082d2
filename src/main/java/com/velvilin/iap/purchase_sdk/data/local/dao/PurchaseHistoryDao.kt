package com.velvilin.iap.purchase_sdk.data.local.dao

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseEntity

/**
 * Stores PurchaseEntity rows. getAll returns them with non-null elements.
 */
interface PurchaseHistoryDao : BaseDao<PurchaseEntity?> {
    fun clear()

    fun getAll(): MutableList<PurchaseEntity>
}
