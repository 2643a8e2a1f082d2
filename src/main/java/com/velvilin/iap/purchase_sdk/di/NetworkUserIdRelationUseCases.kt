package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.remote.BindUserIdUseCase
import com.velvilin.iap.purchase_sdk.domain.remote.DeleteUserIdRelationUseCase

/**
 * 获取 绑定/解绑
 * 关系
 */
data class NetworkUserIdRelationUseCases(
    val userIdRelation: BindUserIdUseCase,    //建立user 关系
    val deleteUserIdRelationUseCase: DeleteUserIdRelationUseCase    //解绑user关系
)
