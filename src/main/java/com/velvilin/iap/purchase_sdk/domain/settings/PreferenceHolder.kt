package com.velvilin.iap.purchase_sdk.domain.settings

import com.velvilin.iap.purchase_sdk.domain.datasource.cache.ReceiptRemoteCache

/**
 * Only holds the data source; the class declares no members of its own.
 */
internal class PreferenceHolder(private val dataSource: ReceiptRemoteCache)
