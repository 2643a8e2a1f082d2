package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit instance on the injected OkHttpClient, with Gson for the JSON bodies. The
 * base URL is the system property com.velvilin.iap.purchase_sdk.baseUrl when it is set, otherwise
 * the SDK's usp_base_url string resource.
 */
class RetrofitInitializer(
    private val client: OkHttpClient,
    private val application: Application
) : () -> Retrofit {
    override fun invoke(): Retrofit {
        val baseUrl = System.getProperty("com.velvilin.iap.purchase_sdk.baseUrl")
            ?: application.getString(R.string.usp_base_url)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
