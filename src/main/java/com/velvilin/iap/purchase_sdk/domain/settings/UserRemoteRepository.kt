/*
 * Holds the remote data source whose API GetUserIdByPurchaseTokensUseCase calls directly.
 */
package com.velvilin.iap.purchase_sdk.domain.settings

import com.velvilin.iap.purchase_sdk.domain.datasource.cache.UserRemoteDataSource

class UserRemoteRepository(internal val dataSource: UserRemoteDataSource)
