/*
 * Keeps the save, read and delete use cases for locally stored purchases together, so they pass
 * through injection as one value that compares by all three fields.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.local.DeleteLocalPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.GetLocalPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.SaveLocalPurchasesUseCase

data class LocalPurchasesUseCases(
    val savePurchasesToLocal: SaveLocalPurchasesUseCase,
    val getPurchases: GetLocalPurchasesUseCase,
    val deletePurchases: DeleteLocalPurchasesUseCase
)
