/*
 * Provides PurchaseRemoteRepository objects to Dagger: get takes the Application from appProvider
 * and hands it to the static providePurchaseRemoteRepository, which builds the remote data source
 * and wraps it.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.datasource.local.PurchasesRemoteDataSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Each get() builds a new PurchaseRemoteRepository over a new PurchasesRemoteDataSource. Repeated gets
 * give distinct objects.
 */
class ProvidePurchaseRemoteRepositoryFactory private constructor(
    private val androidModule: ApplicationModule,
    private val appProvider: Provider<Application>
) : Factory<PurchaseRemoteRepository> {
    /**
     * The provider is asked again on every call, so the Application in use is the one it returns
     * at that moment.
     */
    override fun get(): PurchaseRemoteRepository {
        return providePurchaseRemoteRepository(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            androidModule: ApplicationModule,
            appProvider: Provider<Application>
        ): ProvidePurchaseRemoteRepositoryFactory {
            // Storing the arguments is all create does; building is deferred until get.
            return ProvidePurchaseRemoteRepositoryFactory(
                androidModule,
                appProvider
            )
        }

        @JvmStatic
        fun providePurchaseRemoteRepository(app: Application): PurchaseRemoteRepository {
            // The wrapped value comes straight from a constructor, which Kotlin never makes null,
            // so the check always returns it.
            return Preconditions.checkNotNull(
                PurchaseRemoteRepository(PurchasesRemoteDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
