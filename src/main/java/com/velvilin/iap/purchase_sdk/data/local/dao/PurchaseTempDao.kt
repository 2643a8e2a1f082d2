/*
 * Declares access to stored PurchaseTempEntity rows; getAll returns them with non-null elements.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseTempEntity

interface PurchaseTempDao : BaseDao<PurchaseTempEntity?> {
    fun getAll(): MutableList<PurchaseTempEntity>
}
