package com.velvilin.iap.purchase_sdk.domain.settings

import com.velvilin.iap.purchase_sdk.domain.datasource.cache.ReceiptRemoteCache
import com.velvilin.iap.purchase_sdk.util.UserPreferences

/**
 * The preferences are visible inside the module; the data source stays private and nothing here
 * uses it.
 */
internal class PreferenceStore(
    private val dataSource: ReceiptRemoteCache,
    internal val sharedPreference: UserPreferences
)
