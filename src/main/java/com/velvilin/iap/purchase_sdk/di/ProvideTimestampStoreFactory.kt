package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.cache.PurchaseCacheDataSource
import com.velvilin.iap.purchase_sdk.domain.settings.TimestampStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The constructor is public. Each get() wraps a new PurchaseCacheDataSource in a new
 * TimestampStore.
 */
class ProvideTimestampStoreFactory(
    private val appProvider: Provider<Application>
) : Factory<TimestampStore> {
    override fun get(): TimestampStore {
        return provideTimestampStore(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideTimestampStore(app: Application): TimestampStore {
            // This follows Dagger's rule for non-@Nullable providers. A constructor call cannot
            // yield null.
            return Preconditions.checkNotNull(
                TimestampStore(PurchaseCacheDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
