/*
 * Supplies Dagger with a NetworkProductsUseCases bundle of five product use cases. The factory can
 * be built only through create, which takes providers for UserPreferences, ProductRemoteRepository
 * and the CoroutineDispatcher. get() pulls one value from each provider and passes them to the
 * static provideNetworkProductsUseCases, which can also be called directly with ready instances
 * and no factory. Nothing is cached at this level, so whether two bundles share a repository or
 * dispatcher depends entirely on what the providers return.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetRemoteProductsByTypeUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetEntitlementsUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.LoadAllUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.FilterProductsUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.GetRemoteProductsByIdsUseCase
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Factory for NetworkProductsUseCases; each get() reads all three providers and builds a new,
 * unscoped set.
 */
class NetworkProductsUseCasesFactory private constructor(
    private val module: UseCaseModule,
    private val sharedPreference: Provider<UserPreferences>,
    private val repository: Provider<ProductRemoteRepository>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<NetworkProductsUseCases> {
    /**
     * The providers are read left to right, sharedPreference first. An exception from any of them
     * propagates out of get() before any use case is constructed, because the arguments are
     * evaluated before provideNetworkProductsUseCases runs.
     */
    public override fun `get`(): NetworkProductsUseCases =
        provideNetworkProductsUseCases(sharedPreference.get(), repository.get(), coroutineDispatcher.get())

    public companion object {
        // Private constructor; create is the only way in.
        @JvmStatic
        public fun create(
            module: UseCaseModule,
            sharedPreference: Provider<UserPreferences>,
            repository: Provider<ProductRemoteRepository>,
            coroutineDispatcher: Provider<CoroutineDispatcher>,
        ): NetworkProductsUseCasesFactory = NetworkProductsUseCasesFactory(module, sharedPreference, repository,
            coroutineDispatcher)

        // FilterProductsUseCase is the only member built from sharedPreference; the other four
        // take the ProductRemoteRepository. All share the dispatcher, and checkNotNull throws on a
        // null result.
        @JvmStatic
        public fun provideNetworkProductsUseCases(
            sharedPreference: UserPreferences,
            repository: ProductRemoteRepository,
            coroutineDispatcher: CoroutineDispatcher,
        ): NetworkProductsUseCases = Preconditions.checkNotNull(NetworkProductsUseCases(LoadAllUseCase(repository,
            coroutineDispatcher), GetEntitlementsUseCase(repository, coroutineDispatcher),
            FilterProductsUseCase(sharedPreference, coroutineDispatcher), GetRemoteProductsByIdsUseCase(repository,
            coroutineDispatcher), GetRemoteProductsByTypeUseCase(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
