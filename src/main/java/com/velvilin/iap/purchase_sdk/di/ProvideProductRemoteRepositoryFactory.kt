/*
 * Provides a ProductRemoteRepository, backed by a ProductRemoteDataSource built from the
 * Application, through Dagger's Factory interface. get pulls the Application from the provider and
 * delegates to the static provide method, which can also be called directly.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.purchase.ProductRemoteDataSource
import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRemoteRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideProductRemoteRepositoryFactory private constructor(
    private val androidModule: ApplicationModule,
    private val appProvider: Provider<Application>
) : Factory<ProductRemoteRepository> {
    override fun get(): ProductRemoteRepository {
        // Each call reads the provider again and constructs a new repository, so nothing is cached
        // between calls.
        return provideProductRemoteRepository(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            androidModule: ApplicationModule,
            appProvider: Provider<Application>
        ): ProvideProductRemoteRepositoryFactory {
            // The constructor is private, so create is the only way to obtain a factory.
            return ProvideProductRemoteRepositoryFactory(
                androidModule,
                appProvider
            )
        }

        @JvmStatic
        fun provideProductRemoteRepository(app: Application): ProductRemoteRepository {
            // A Kotlin constructor call is never null, so this check always passes; it follows
            // Dagger's rule that non-@Nullable providers must not return null.
            return Preconditions.checkNotNull(
                ProductRemoteRepository(ProductRemoteDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

    }
}
