/*
 * Provides a ProductRepository, backed by a ProductsLocalDataSource built from the Application,
 * through Dagger's Factory interface. It follows the same shape as the remote repository factory:
 * a private constructor, creation through create, and a static provide method that get delegates
 * to.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.purchase.ProductsLocalDataSource
import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Each get() builds a new ProductRepository over a new ProductsLocalDataSource. Nothing is cached,
 * so callers never share an instance.
 */
class ProvideProductRepositoryFactory private constructor(
    private val androidModule: ApplicationModule,
    private val appProvider: Provider<Application>
) : Factory<ProductRepository> {
    override fun get(): ProductRepository {
        // The Application comes from the provider on every call rather than being stored.
        return provideProductRepository(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            androidModule: ApplicationModule,
            appProvider: Provider<Application>
        ): ProvideProductRepositoryFactory {
            // This is the only entry point for building the factory, because the constructor is
            // private.
            return ProvideProductRepositoryFactory(
                androidModule,
                appProvider
            )
        }

        @JvmStatic
        fun provideProductRepository(app: Application): ProductRepository {
            // The wrapped value comes straight from constructors and cannot be null, so the check
            // never fails.
            return Preconditions.checkNotNull(
                ProductRepository(ProductsLocalDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

    }
}
