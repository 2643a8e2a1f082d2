package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.cache.CacheClearer
import com.velvilin.iap.purchase_sdk.domain.datasource.local.SubscriptionLocalDataSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Each get() builds a new CacheClearer over a new SubscriptionLocalDataSource. Nothing is reused
 * between calls.
 */
class ProvideCacheClearerFactory private constructor(
    private val androidModule: ApplicationModule,
    private val appProvider: Provider<Application>
) : Factory<CacheClearer> {
    override fun get(): CacheClearer {
        return provideCacheClearer(app = appProvider.get())
    }

    companion object {
        /**
         * The constructor is private, so instances come only through create.
         */
        @JvmStatic
        fun create(
            androidModule: ApplicationModule,
            appProvider: Provider<Application>
        ): ProvideCacheClearerFactory {
            return ProvideCacheClearerFactory(
                androidModule,
                appProvider
            )
        }

        @JvmStatic
        fun provideCacheClearer(app: Application): CacheClearer {
            // This follows Dagger's rule for non-@Nullable providers. A constructor call cannot
            // yield null.
            return Preconditions.checkNotNull(
                CacheClearer(SubscriptionLocalDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
