package com.velvilin.iap.purchase_sdk.data.local.dao

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseRecord

/**
 * Same operations as PurchaseHistoryDao, but typed to the PurchaseRecord base class.
 */
interface PurchaseRecordDao : BaseDao<PurchaseRecord?> {
    fun clear()

    fun getAll(): MutableList<PurchaseRecord>
}
