/*
 * Builds an SSLSocketFactory for Dagger from a fresh SSL context that trusts the platform's
 * default certificate store. Every get() call creates a new context and a new factory.
 */
package com.velvilin.iap.purchase_sdk.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

class SslSocketFactoryFactory private constructor(
    private val module: NetworkModule
) : Factory<SSLSocketFactory> {

    override fun get(): SSLSocketFactory {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the trust manager factory load the system's default trust store.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        val sslContext = SSLContext.getInstance("SSL")
        // Null key managers mean no client certificate is offered, and a new SecureRandom seeds
        // the context.
        sslContext.init(null, trustManagers, SecureRandom())
        val socketFactory = sslContext.socketFactory
        return Preconditions.checkNotNull(
            socketFactory,
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule): SslSocketFactoryFactory {
            return SslSocketFactoryFactory(module)
        }

    }
}
