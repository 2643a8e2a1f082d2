/*
 * Provides PurchaseRepository objects to Dagger: get reads the Application from appProvider and
 * passes it to the static providePurchaseRepository, which builds the local data source for
 * current purchases.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRepository
import com.velvilin.iap.purchase_sdk.domain.datasource.local.PurchasesLocalDataSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Each get() builds a new PurchaseRepository over a new PurchasesLocalDataSource. Nothing is reused
 * between calls.
 */
class ProvidePurchaseRepositoryFactory private constructor(
    private val androidModule: ApplicationModule,
    private val appProvider: Provider<Application>
) : Factory<PurchaseRepository> {
    /**
     * The Application is requested from the provider on every call, never cached in this factory.
     */
    override fun get(): PurchaseRepository {
        return providePurchaseRepository(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            androidModule: ApplicationModule,
            appProvider: Provider<Application>
        ): ProvidePurchaseRepositoryFactory {
            // create just stores its two arguments; nothing is constructed until get is called.
            return ProvidePurchaseRepositoryFactory(
                androidModule,
                appProvider
            )
        }

        @JvmStatic
        fun providePurchaseRepository(app: Application): PurchaseRepository {
            // A Kotlin constructor never yields null, so this check always returns the new
            // repository unchanged.
            return Preconditions.checkNotNull(
                PurchaseRepository(PurchasesLocalDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
