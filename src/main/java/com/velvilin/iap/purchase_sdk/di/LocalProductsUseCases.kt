package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.usecase.impl.ClearAllUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetLocalProductsByTypeUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetProductByIdUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.QueryAllUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.SaveLocalProductsUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetLocalProductsByIdsUseCase

/**
 * ローカルの商品情報を扱う UseCase 群。
 */
data class LocalProductsUseCases(
    @JvmField val getLocalProducts: QueryAllUseCase,
    @JvmField val deleteProducts: ClearAllUseCase,
    @JvmField val saveLocalProductsUseCase: SaveLocalProductsUseCase,
    @JvmField val getProductsByProductIdList: GetLocalProductsByIdsUseCase,
    @JvmField val getProductsByProductType: GetLocalProductsByTypeUseCase,
    @JvmField val getProductDetailByProductId: GetProductByIdUseCase
)
