/*
 * Builds the OkHttp client for Dagger from four providers: two interceptors, a trust-manager array
 * and an SSL socket factory. get() asks each provider once per call, installs the interceptors,
 * ties the socket factory to the single X509 trust manager and returns a new client every time.
 * The constructor is private, so create() is the only way to obtain an instance.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.data.remote.api.AuthInterceptor
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.Arrays
import javax.inject.Provider
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientFactory private constructor(
    private val module: NetworkModule,
    private val httpLoggingInterceptorProvider: Provider<HttpLoggingInterceptor>,
    private val authInterceptorProvider: Provider<AuthInterceptor>,
    private val trustManagersProvider: Provider<Array<TrustManager>>,
    private val sslSocketFactoryProvider: Provider<SSLSocketFactory>
) : Factory<OkHttpClient> {

    override fun get(): OkHttpClient {
        val httpLoggingInterceptor = httpLoggingInterceptorProvider.get()
        val authInterceptor = authInterceptorProvider.get()
        val trustManagers = trustManagersProvider.get()
        val sslSocketFactory = sslSocketFactoryProvider.get()
        val builder = OkHttpClient.Builder()
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request before the auth interceptor does and each response after it.
        builder.addInterceptor(httpLoggingInterceptor)
        builder.addInterceptor(authInterceptor)
        // Exactly one X509 trust manager is expected from the platform defaults
        check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
            "Unexpected default trust managers:" + Arrays.toString(trustManagers)
        }
        // Once the check has passed, the array holds exactly one element, so this loop runs once
        // and the cast cannot fail; with zero or several managers, check throws
        // IllegalStateException first.
        for (manager in trustManagers) {
            builder.sslSocketFactory(sslSocketFactory, manager as X509TrustManager)
        }
        // This is Dagger's null guard: it throws NullPointerException with this message if build()
        // produced null, and otherwise returns the client unchanged.
        return Preconditions.checkNotNull(
            builder.build(),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: NetworkModule,
            httpLoggingInterceptorProvider: Provider<HttpLoggingInterceptor>,
            authInterceptorProvider: Provider<AuthInterceptor>,
            trustManagersProvider: Provider<Array<TrustManager>>,
            sslSocketFactoryProvider: Provider<SSLSocketFactory>
        ): OkHttpClientFactory {
            return OkHttpClientFactory(
                module,
                httpLoggingInterceptorProvider,
                authInterceptorProvider,
                trustManagersProvider,
                sslSocketFactoryProvider
            )
        }

    }
}
