package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.usecase.impl.ClearAllUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.FindByKeyUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetTimestampUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.QueryAllUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.ReplaceAllUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.SavePurchasesUseCase

/**
 * ローカルの商品情報を扱う UseCase 群。
 */
data class LocalProductsUseCases(
    @JvmField val getLocalProducts: QueryAllUseCase,
    @JvmField val deleteProducts: ClearAllUseCase,
    @JvmField val saveLocalProductsUseCase: ReplaceAllUseCase,
    @JvmField val getProductsByProductIdList: SavePurchasesUseCase,
    @JvmField val getProductsByProductType: FindByKeyUseCase,
    @JvmField val getProductDetailByProductId: GetTimestampUseCase
)
