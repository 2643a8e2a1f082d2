/*
 * Remote product data source with no members beyond the inherited apiInterface.
 */
package com.velvilin.iap.purchase_sdk.domain.datasource.purchase

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseRemoteDataSource

class ProductRemoteDataSource(
    app: Application,
) : BaseRemoteDataSource(app) {
}
