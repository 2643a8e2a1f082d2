package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.cache.CacheEntryHolder
import com.velvilin.iap.purchase_sdk.domain.datasource.local.SubscriptionRemoteDataSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Each get() builds a new CacheEntryHolder over a new SubscriptionRemoteDataSource. Repeated gets
 * give distinct objects.
 */
class ProvideCacheEntryHolderFactory private constructor(
    private val androidModule: ApplicationModule,
    private val appProvider: Provider<Application>
) : Factory<CacheEntryHolder> {
    override fun get(): CacheEntryHolder {
        return provideCacheEntryHolder(app = appProvider.get())
    }

    companion object {
        /**
         * The constructor is private, so instances come only through create.
         */
        @JvmStatic
        fun create(
            androidModule: ApplicationModule,
            appProvider: Provider<Application>
        ): ProvideCacheEntryHolderFactory {
            return ProvideCacheEntryHolderFactory(
                androidModule,
                appProvider
            )
        }

        @JvmStatic
        fun provideCacheEntryHolder(app: Application): CacheEntryHolder {
            // This follows Dagger's rule for non-@Nullable providers. A constructor call cannot
            // yield null.
            return Preconditions.checkNotNull(
                CacheEntryHolder(SubscriptionRemoteDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
