package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.usecase.impl.DeleteByKeyUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.FetchPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.LoadAllUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.PlatformServiceUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.SaveRecordsUseCase

/**
 * 服务端购买商品的用例 的集合
 */
data class NetworkProductsUseCases(
    val getProducts: LoadAllUseCase,   //获取全部产品
    val getEntitlements: FetchPurchasesUseCase,   //获取全部权益
    val filterProducts: PlatformServiceUseCase,
    val getProductsByProductIdList: SaveRecordsUseCase, //获取产品详情列表
    val getProductsByProductType: DeleteByKeyUseCase    //获取产品
)
