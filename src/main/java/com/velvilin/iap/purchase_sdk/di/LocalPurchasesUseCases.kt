package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.local.ClearSubscriptionCache
import com.velvilin.iap.purchase_sdk.domain.local.ListPurchaseInfos
import com.velvilin.iap.purchase_sdk.domain.local.SaveLocalPurchasesUseCase

/**
 * Bundles the local purchase use cases so callers receive them as one injected value.
 */
data class LocalPurchasesUseCases(
    val savePurchasesToLocal: SaveLocalPurchasesUseCase,
    val getPurchases: ListPurchaseInfos,
    val deletePurchases: ClearSubscriptionCache
)
