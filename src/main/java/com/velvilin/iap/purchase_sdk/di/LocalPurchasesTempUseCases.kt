/*
 * Bundles the use cases for reading, removing and storing temporary purchases into one data class,
 * injected as a single value wherever all three are needed.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.local.GetTempPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.SaveTempPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.DeleteTempPurchasesUseCase

data class LocalPurchasesTempUseCases(
    val getPurchases: GetTempPurchasesUseCase,
    val deletePurchases: DeleteTempPurchasesUseCase,
    val savePurchases: SaveTempPurchasesUseCase
)
