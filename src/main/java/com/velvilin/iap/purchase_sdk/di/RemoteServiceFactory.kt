package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.data.remote.api.ApiService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

class RemoteServiceFactory : Factory<ApiService> {
    private var okHttpClientProvider: Provider<OkHttpClient>? = null
    private var applicationProvider: Provider<Application>? = null

    /**
     * Both providers must be assigned before get() is called, or the !! throws
     * NullPointerException.
     */
    override fun get(): ApiService = provideRemoteService(okHttpClientProvider!!.get(), applicationProvider!!.get())

    companion object {
        @JvmStatic
        fun provideRemoteService(client: OkHttpClient, application: Application): ApiService {
            // ret.value forces both lazies at once, so every call builds a new ApiService and
            // nothing is cached between calls.
            val ret = lazy(
                RetrofitInitializer(
                    lazy(
                        RemoteClientInitializer(client, application)
                    )
                )
            )
            return Preconditions.checkNotNull(
                ret.value,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
