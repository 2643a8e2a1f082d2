package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseCacheWriter
import com.velvilin.iap.purchase_sdk.domain.datasource.local.ProductLocalDataSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Each get() builds a new PurchaseCacheWriter over a new ProductLocalDataSource. Separate calls
 * share no state through this factory.
 */
class ProvidePurchaseCacheWriterFactory private constructor(
    private val androidModule: ApplicationModule,
    private val appProvider: Provider<Application>
) : Factory<PurchaseCacheWriter> {
    override fun get(): PurchaseCacheWriter {
        return providePurchaseCacheWriter(app = appProvider.get())
    }

    companion object {
        /**
         * The constructor is private, so instances come only through create.
         */
        @JvmStatic
        fun create(
            androidModule: ApplicationModule,
            appProvider: Provider<Application>
        ): ProvidePurchaseCacheWriterFactory {
            return ProvidePurchaseCacheWriterFactory(
                androidModule,
                appProvider
            )
        }

        @JvmStatic
        fun providePurchaseCacheWriter(app: Application): PurchaseCacheWriter {
            // This follows Dagger's rule for non-@Nullable providers. A constructor call cannot
            // yield null.
            return Preconditions.checkNotNull(
                PurchaseCacheWriter(ProductLocalDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
