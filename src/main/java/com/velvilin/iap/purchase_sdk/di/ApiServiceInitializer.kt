package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.data.remote.api.ApiService
import retrofit2.Retrofit

/**
 * Creates the ApiService from the Retrofit instance, which is built on first use.
 */
class ApiServiceInitializer(
    private val retrofit: Lazy<Retrofit>
) : () -> ApiService {
    override fun invoke(): ApiService = retrofit.value.create(ApiService::class.java)
}
