package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.local.ClearPurchaseCache
import com.velvilin.iap.purchase_sdk.domain.local.ListPurchases
import com.velvilin.iap.purchase_sdk.domain.local.SavePurchaseInfos

/**
 * Groups the local purchase-history use cases so they are injected as one value.
 */
data class LocalPurchaseHistoryUseCases(
    val getAllPurchasesHistory: ListPurchases,
    val deletePurchaseHistory: ClearPurchaseCache,
    val savePurchaseHistory: SavePurchaseInfos
)
