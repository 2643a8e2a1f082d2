/*
 * Gathers the use cases that send, query, consume and cancel purchases over the network into one
 * data class, so a caller receives them through a single injected value. Being a data class, it
 * compares and hashes by all five fields, and copy() can replace one while keeping the rest.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.local.GetPurchaseHistoryUseCase
import com.velvilin.iap.purchase_sdk.domain.local.GetCurrentPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.UnsubscribeUseCase
import com.velvilin.iap.purchase_sdk.domain.local.ConsumePurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.SyncPurchasesUseCase

data class NetworkPurchasesUseCases(
    val sendPurchases: SyncPurchasesUseCase,    //同步购买
    val getCurrentPurchases: GetCurrentPurchasesUseCase,    //获取当前购买
    val getAllPurchasesHistory: GetPurchaseHistoryUseCase,    //获取全部购买历史
    val consumePurchase: ConsumePurchasesUseCase,   //消耗购买
    val unsubscribe: UnsubscribeUseCase
)
