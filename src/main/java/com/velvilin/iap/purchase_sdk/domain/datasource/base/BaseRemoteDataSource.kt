/*
 * Base class for remote data sources; each instance builds its own ApiClient and keeps its api.
 */
package com.velvilin.iap.purchase_sdk.domain.datasource.base

import android.app.Application
import com.velvilin.iap.purchase_sdk.data.remote.api.ApiClient

open class BaseRemoteDataSource(application: Application) {
    /**
     * Construction fails with a NullPointerException if api is null.
     */
    internal var apiInterface = ApiClient(application).api!!
}
