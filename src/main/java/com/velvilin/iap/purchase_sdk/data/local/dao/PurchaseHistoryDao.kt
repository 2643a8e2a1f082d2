package com.velvilin.iap.purchase_sdk.data.local.dao

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseHistoryEntity

/**
 * Stores PurchaseHistoryEntity rows. getAll returns them with non-null elements.
 */
interface PurchaseHistoryDao : BaseDao<PurchaseHistoryEntity?> {
    fun clear()

    fun getAll(): MutableList<PurchaseHistoryEntity>
}
