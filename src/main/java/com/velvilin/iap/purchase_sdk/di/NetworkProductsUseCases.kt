package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetRemoteProductsByTypeUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetEntitlementsUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.LoadAllUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.FilterProductsUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetRemoteProductsByIdsUseCase

/**
 * 服务端购买商品的用例 的集合
 */
data class NetworkProductsUseCases(
    val getProducts: LoadAllUseCase,   //获取全部产品
    val getEntitlements: GetEntitlementsUseCase,   //获取全部权益
    val filterProducts: FilterProductsUseCase,
    val getProductsByProductIdList: GetRemoteProductsByIdsUseCase, //获取产品详情列表
    val getProductsByProductType: GetRemoteProductsByTypeUseCase    //获取产品
)
