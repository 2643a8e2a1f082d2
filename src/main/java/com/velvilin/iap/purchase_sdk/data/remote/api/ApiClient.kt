/*
 * Exposes an ApiService that starts null and is assigned only by the injection call made in init
 * from the application-built component.
 */
package com.velvilin.iap.purchase_sdk.data.remote.api

import android.app.Application
import com.velvilin.iap.purchase_sdk.di.ComponentHolder
import javax.inject.Inject

class ApiClient(application: Application) {

 //region dependency-injection
 @JvmField
 @Inject
 var api: ApiService? = null
 init {
    ComponentHolder.initComponent(application).injectRemoteData(this)
 }
//endregion

}
