package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.local.ListSubscriptions
import com.velvilin.iap.purchase_sdk.domain.local.SaveSubscriptionInfos
import com.velvilin.iap.purchase_sdk.domain.local.SaveSubscriptionList

/**
 * Bundles the temporary local purchase use cases so they are injected as one dependency.
 */
data class LocalPurchasesTempUseCases(
    val getPurchases: ListSubscriptions,
    val deletePurchases: SaveSubscriptionList,
    val savePurchases: SaveSubscriptionInfos
)
