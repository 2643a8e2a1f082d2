/*
 * Adds clear and a nullable getConfig lookup for UserEntity rows.
 */
package com.velvilin.iap.purchase_sdk.data.local.dao

import com.velvilin.iap.purchase_sdk.data.local.entity.UserEntity

interface ConfigDao : BaseDao<UserEntity?> {
    fun clear()

    fun getConfig(): UserEntity?
}
