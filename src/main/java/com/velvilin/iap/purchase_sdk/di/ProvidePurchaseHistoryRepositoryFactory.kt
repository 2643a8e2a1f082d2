/*
 * Provides PurchaseHistoryRepository objects to Dagger: get asks appProvider for the Application,
 * then delegates to the static providePurchaseHistoryRepository, which callers can also use
 * directly with their own Application.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseHistoryRepository
import com.velvilin.iap.purchase_sdk.domain.datasource.local.PurchaseHistoryLocalDataSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Each get() builds a new PurchaseHistoryRepository over a new PurchaseHistoryLocalDataSource. Nothing is reused
 * between calls.
 */
class ProvidePurchaseHistoryRepositoryFactory private constructor(
    private val androidModule: ApplicationModule,
    private val appProvider: Provider<Application>
) : Factory<PurchaseHistoryRepository> {
    /**
     * The Application is fetched from the provider on each call, so whatever it returns at that
     * moment is used.
     */
    override fun get(): PurchaseHistoryRepository {
        return providePurchaseHistoryRepository(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            androidModule: ApplicationModule,
            appProvider: Provider<Application>
        ): ProvidePurchaseHistoryRepositoryFactory {
            // create only stores its arguments; no repository or data source is built until get
            // runs.
            return ProvidePurchaseHistoryRepositoryFactory(
                androidModule,
                appProvider
            )
        }

        @JvmStatic
        fun providePurchaseHistoryRepository(app: Application): PurchaseHistoryRepository {
            // A constructor result is never null in Kotlin, so this check always passes and
            // returns the new repository.
            return Preconditions.checkNotNull(
                PurchaseHistoryRepository(PurchaseHistoryLocalDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
