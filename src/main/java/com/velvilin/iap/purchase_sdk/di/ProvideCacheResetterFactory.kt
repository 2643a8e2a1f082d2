package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.cache.CacheResetter
import com.velvilin.iap.purchase_sdk.domain.datasource.local.ReceiptLocalDataSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Each get() builds a new CacheResetter over a new ReceiptLocalDataSource. Nothing is reused
 * between calls.
 */
class ProvideCacheResetterFactory private constructor(
    private val androidModule: ApplicationModule,
    private val appProvider: Provider<Application>
) : Factory<CacheResetter> {
    override fun get(): CacheResetter {
        return provideCacheResetter(app = appProvider.get())
    }

    companion object {
        /**
         * The constructor is private, so instances come only through create.
         */
        @JvmStatic
        fun create(
            androidModule: ApplicationModule,
            appProvider: Provider<Application>
        ): ProvideCacheResetterFactory {
            return ProvideCacheResetterFactory(
                androidModule,
                appProvider
            )
        }

        @JvmStatic
        fun provideCacheResetter(app: Application): CacheResetter {
            // This follows Dagger's rule for non-@Nullable providers. A constructor call cannot
            // yield null.
            return Preconditions.checkNotNull(
                CacheResetter(ReceiptLocalDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
