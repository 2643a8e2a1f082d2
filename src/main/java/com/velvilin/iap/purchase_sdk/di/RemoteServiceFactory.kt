package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.data.remote.api.ApiService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

class RemoteServiceFactory : Factory<ApiService> {
    private var okHttpClientProvider: Provider<OkHttpClient>? = null

    /**
     * okHttpClientProvider must be assigned before get() is called, or the !! throws
     * NullPointerException.
     */
    override fun get(): ApiService = provideRemoteService(okHttpClientProvider!!.get())

    companion object {
        @JvmStatic
        fun provideRemoteService(client: OkHttpClient): ApiService {
            // ret.value forces both lazies at once, so every call builds a new ApiService and
            // nothing is cached between calls.
            val ret = lazy(
                RetrofitInitializer(
                    lazy(
                        RemoteClientInitializer(client)
                    )
                )
            )
            return Preconditions.checkNotNull(
                ret.value,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
