/*
 * Supplies AuthInterceptor instances to Dagger: create only stores the module and the application
 * provider, and each get builds a new interceptor from the Application that provider returns.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.data.remote.api.AuthInterceptor
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AuthInterceptorFactory private constructor(
    private val module: NetworkModule,
    private val applicationProvider: Provider<Application>
) : Factory<AuthInterceptor> {

    /**
     * Every call constructs a fresh interceptor, so two gets give two distinct objects.
     */
    override fun get(): AuthInterceptor {
        val application = applicationProvider.get()
        // The checkNotNull receives a constructor result, which Kotlin never makes null, so it
        // always returns that interceptor.
        return Preconditions.checkNotNull(
            AuthInterceptor(application),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: NetworkModule,
            applicationProvider: Provider<Application>
        ): AuthInterceptorFactory {
            return AuthInterceptorFactory(
                module,
                applicationProvider,
            )
        }

    }
}
