/*
 * Provides PurchaseTempRepository objects to Dagger: get fetches the Application from appProvider
 * and passes it to the static providePurchaseTempRepository, which builds the temp purchases data
 * source and the repository over it.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseTempRepository
import com.velvilin.iap.purchase_sdk.domain.datasource.local.PurchasesTempLocalDataSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Each get() builds a new PurchaseTempRepository over a new PurchasesTempLocalDataSource. Separate calls
 * share no state through this factory.
 */
class ProvidePurchaseTempRepositoryFactory private constructor(
    private val androidModule: ApplicationModule,
    private val appProvider: Provider<Application>
) : Factory<PurchaseTempRepository> {
    /**
     * The provider is consulted on each call, so the Application used is whatever it returns at
     * that time.
     */
    override fun get(): PurchaseTempRepository {
        return providePurchaseTempRepository(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            androidModule: ApplicationModule,
            appProvider: Provider<Application>
        ): ProvidePurchaseTempRepositoryFactory {
            // Only the arguments are stored here; the repository is first built when get runs.
            return ProvidePurchaseTempRepositoryFactory(
                androidModule,
                appProvider
            )
        }

        @JvmStatic
        fun providePurchaseTempRepository(app: Application): PurchaseTempRepository {
            // The checked value is a fresh constructor result, never null in Kotlin, so the check
            // always passes.
            return Preconditions.checkNotNull(
                PurchaseTempRepository(PurchasesTempLocalDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
