/*
 * Rebuilds each outgoing OkHttp request with fixed Accept and Content-Type headers and the app
 * package name. It adds a user id read from the local config table and an API key read from
 * preferences, each only when non-null. Both lookups run on every request on the calling thread.
 */
package com.velvilin.iap.purchase_sdk.data.remote.api

import android.app.Application
import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthInterceptor(private val application: Application):Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        //region Get UserID from DB
        val userId = LocalDatabase.getDatabase(this.application).configDao().getConfig()?.userId
        //endregion

        //region Get ApiKey
        val pref = UserPreferences.getInstance(this.application)
        // pref itself may be null, which leaves apiKey null and drops the ApiKey header.
        val apiKey = pref?.getString("com.velvilin.iap.purchase_sdk.apiKey")
        //endregion

        val requestBuilder = chain.request().newBuilder()
            .addHeader("Accept", "*/*")
            .addHeader("Content-Type", "application/json")
            .addHeader("PackageName", this.application.applicationContext.packageName)

        if(userId != null) requestBuilder.addHeader("UserId", userId)

        if(apiKey != null) requestBuilder.addHeader("ApiKey", apiKey)


        return chain.proceed(requestBuilder.build())
    }
}
