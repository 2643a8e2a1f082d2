package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.cache.ReceiptRemoteCache
import com.velvilin.iap.purchase_sdk.domain.settings.PreferenceHolder
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The constructor is public. Each get() wraps a new ReceiptRemoteCache, so holders never share
 * one.
 */
class ProvidePreferenceHolderFactory(
    private val appProvider: Provider<Application>
) : Factory<PreferenceHolder> {
    override fun get(): PreferenceHolder {
        return providePreferenceHolder(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun providePreferenceHolder(app: Application): PreferenceHolder {
            // This follows Dagger's rule for non-@Nullable providers. A constructor call cannot
            // yield null.
            return Preconditions.checkNotNull(
                PreferenceHolder(ReceiptRemoteCache(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
