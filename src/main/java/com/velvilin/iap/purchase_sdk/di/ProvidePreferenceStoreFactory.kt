package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.cache.ReceiptRemoteCache
import com.velvilin.iap.purchase_sdk.domain.settings.PreferenceStore
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The constructor is public. Each get() pairs a new ReceiptRemoteCache with whatever
 * UserPreferences the second provider returns.
 */
class ProvidePreferenceStoreFactory(
    private val appProvider: Provider<Application>,
    private val sharedPreferenceProvider: Provider<UserPreferences>
) : Factory<PreferenceStore> {
    override fun get(): PreferenceStore {
        return providePreferenceStore(app = appProvider.get(), sharedPreference = sharedPreferenceProvider.get())
    }

    companion object {
        @JvmStatic
        fun providePreferenceStore(app: Application, sharedPreference: UserPreferences): PreferenceStore {
            // This follows Dagger's rule for non-@Nullable providers. A constructor call cannot
            // yield null.
            return Preconditions.checkNotNull(
                PreferenceStore(
                    ReceiptRemoteCache(app),
                    sharedPreference
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
