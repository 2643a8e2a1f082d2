/*
 * Insert, bulk insert and bulk delete operations that the DAOs here inherit.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao

interface BaseDao<T> {
    fun insert(item: T): Long

    fun insertAll(items: List<T>?)

    fun deleteAll(items: List<T>?)
}
