/*
 * Provides the ApiService for Dagger by resolving an OkHttpClient and the Application, then
 * handing both to a chain of initializers. get() only delegates, and provideRemoteService can also
 * be called directly with ready-made instances.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.data.remote.api.ApiService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

class RemoteServiceFactory(
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val applicationProvider: Provider<Application>,
) : Factory<ApiService> {

    override fun get(): ApiService = provideRemoteService(okHttpClientProvider.get(), applicationProvider.get())

    companion object {
        @JvmStatic
        fun provideRemoteService(client: OkHttpClient, application: Application): ApiService {
            // apiService.value forces both lazies at once, so every call builds a new ApiService and
            // nothing is cached between calls.
            val apiService = lazy(
                ApiServiceInitializer(
                    lazy(
                        RetrofitInitializer(client, application)
                    )
                )
            )
            // Throws NullPointerException with this message if the initializer chain yielded null;
            // otherwise the freshly built service is returned.
            return Preconditions.checkNotNull(
                apiService.value,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
