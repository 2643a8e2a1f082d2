package com.velvilin.iap.purchase_sdk.domain.cache

import com.velvilin.iap.purchase_sdk.domain.datasource.local.SubscriptionRemoteDataSource

/**
 * Only holds the data source; the class declares no members of its own.
 */
class CacheEntryHolder(internal val dataSource: SubscriptionRemoteDataSource)
