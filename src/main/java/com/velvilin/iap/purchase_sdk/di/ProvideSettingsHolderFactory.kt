package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.remote.UpgradeRemoteDataSource
import com.velvilin.iap.purchase_sdk.domain.settings.SettingsHolder
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The constructor is public. Each get() wraps a new UpgradeRemoteDataSource in a new
 * SettingsHolder.
 */
class ProvideSettingsHolderFactory(
    private val appProvider: Provider<Application>
) : Factory<SettingsHolder> {
    override fun get(): SettingsHolder {
        return provideSettingsHolder(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideSettingsHolder(app: Application): SettingsHolder {
            // This follows Dagger's rule for non-@Nullable providers. A constructor call cannot
            // yield null.
            return Preconditions.checkNotNull(
                SettingsHolder(UpgradeRemoteDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
