/*
 * Builds the LocalProductsUseCases bundle in Dagger's Factory form. create stores providers for
 * preferences, repository and dispatcher. Each get() reads a current value from each provider and
 * passes them to provideLocalProductsUseCases. That static method builds all six local-product use
 * cases over the same repository and dispatcher, so they share one data source and run on one
 * dispatcher.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.ClearAllUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetLocalProductsByTypeUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetProductByIdUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.QueryAllUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.SaveLocalProductsUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetLocalProductsByIdsUseCase
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Private constructor, so instances come only through create.
 */
class LocalProductsUseCasesFactory private constructor(
    private val module: UseCaseModule,
    private val sharedPreference: Provider<UserPreferences>,
    private val repository: Provider<ProductRepository>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<LocalProductsUseCases> {
    /**
     * Nothing is cached here: each call builds a new bundle of six new use-case objects, while the
     * repository and dispatcher depend on their providers' scopes.
     */
    public override fun `get`(): LocalProductsUseCases =
        provideLocalProductsUseCases(sharedPreference.get(), repository.get(), coroutineDispatcher.get())

    public companion object {
        @JvmStatic
        public fun create(
            module: UseCaseModule,
            sharedPreference: Provider<UserPreferences>,
            repository: Provider<ProductRepository>,
            coroutineDispatcher: Provider<CoroutineDispatcher>,
        ): LocalProductsUseCasesFactory = LocalProductsUseCasesFactory(module, sharedPreference,
            repository, coroutineDispatcher)

        // Arguments are positional, so their order must follow LocalProductsUseCases' properties:
        // query-all, clear-all, save, by-ids, by-type, by-id. checkNotNull would throw
        // NullPointerException with the given message on null.
        @JvmStatic
        public fun provideLocalProductsUseCases(
            sharedPreference: UserPreferences,
            repository: ProductRepository,
            coroutineDispatcher: CoroutineDispatcher,
        ): LocalProductsUseCases = Preconditions.checkNotNull(LocalProductsUseCases(QueryAllUseCase(repository,
            coroutineDispatcher), ClearAllUseCase(repository, coroutineDispatcher),
            SaveLocalProductsUseCase(repository, coroutineDispatcher), GetLocalProductsByIdsUseCase(repository,
            coroutineDispatcher), GetLocalProductsByTypeUseCase(repository, coroutineDispatcher),
            GetProductByIdUseCase(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
