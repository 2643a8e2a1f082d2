package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.local.ReadPurchaseRecords
import com.velvilin.iap.purchase_sdk.domain.local.ReadPurchaseTokens
import com.velvilin.iap.purchase_sdk.domain.local.RemovePurchaseUseCase
import com.velvilin.iap.purchase_sdk.domain.local.SaveCachedPurchases
import com.velvilin.iap.purchase_sdk.domain.local.SyncPurchasesUseCase

/**
 * Bundles the remote purchase use cases so callers receive them as one injected value; equality
 * compares all five fields.
 */
data class NetworkPurchasesUseCases(
    val sendPurchases: SyncPurchasesUseCase,    //同步购买
    val getCurrentPurchases: ReadPurchaseTokens,    //获取当前购买
    val getAllPurchasesHistory: ReadPurchaseRecords,    //获取全部购买历史
    val consumePurchase: SaveCachedPurchases,   //消耗购买
    val unsubscribe: RemovePurchaseUseCase
)
