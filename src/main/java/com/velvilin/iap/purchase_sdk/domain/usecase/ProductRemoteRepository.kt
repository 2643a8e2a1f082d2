/*
 * Repository around a ProductRemoteDataSource; it declares no operations of its own.
 */
package com.velvilin.iap.purchase_sdk.domain.usecase

import com.velvilin.iap.purchase_sdk.domain.datasource.purchase.ProductRemoteDataSource

class ProductRemoteRepository(internal val remoteDataSource: ProductRemoteDataSource) {

}
