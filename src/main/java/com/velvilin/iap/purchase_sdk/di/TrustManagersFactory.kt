/*
 * Supplies Dagger with the platform's default trust managers, building a new TrustManagerFactory
 * on every get(). OkHttpClientFactory's check accepts such an array only when it holds exactly one
 * X509TrustManager.
 */
package com.velvilin.iap.purchase_sdk.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import java.security.KeyStore
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

class TrustManagersFactory private constructor(
    private val module: NetworkModule
) : Factory<Array<TrustManager>> {
    override fun get(): Array<TrustManager> {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Passing a null KeyStore selects the system's default trust store rather than a custom
        // one.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        return Preconditions.checkNotNull(
            trustManagers,
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule): TrustManagersFactory {
            return TrustManagersFactory(module)
        }
    }
}
