/*
 * Exposes its remote data source only to classes within the same module.
 */
package com.velvilin.iap.purchase_sdk.domain.cache

import com.velvilin.iap.purchase_sdk.domain.datasource.local.PurchasesRemoteDataSource

class PurchaseRemoteRepository(internal val dataSource: PurchasesRemoteDataSource)
