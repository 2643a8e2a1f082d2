/*
 * Bundles the use cases that read, remove and store locally kept purchase history into one
 * immutable holder, so a consumer takes a single injected value instead of three.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.local.DeletePurchaseHistoryUseCase
import com.velvilin.iap.purchase_sdk.domain.local.GetLocalPurchaseHistoryUseCase
import com.velvilin.iap.purchase_sdk.domain.local.SavePurchaseHistoryUseCase

data class LocalPurchaseHistoryUseCases(
    val getAllPurchasesHistory: GetLocalPurchaseHistoryUseCase,
    val deletePurchaseHistory: DeletePurchaseHistoryUseCase,
    val savePurchaseHistory: SavePurchaseHistoryUseCase
)
