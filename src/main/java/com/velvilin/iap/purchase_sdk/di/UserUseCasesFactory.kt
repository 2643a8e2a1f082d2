package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.DeleteByKeyUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.FetchPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.LoadAllUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.PlatformServiceUseCase
import com.velvilin.iap.purchase_sdk.domain.usecase.impl.SaveRecordsUseCase
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Factory for NetworkProductsUseCases; each get() reads all three providers and builds a new,
 * unscoped set.
 */
class UserUseCasesFactory private constructor(
    private val module: UseCaseModule,
    private val sharedPreference: Provider<UserPreferences>,
    private val repository: Provider<ProductRemoteRepository>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<NetworkProductsUseCases> {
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
        ): UserUseCasesFactory = UserUseCasesFactory(module, sharedPreference, repository,
            coroutineDispatcher)

        // PlatformServiceUseCase is the only member built from sharedPreference; the other four
        // take the ProductRemoteRepository. All share the dispatcher, and checkNotNull throws on a
        // null result.
        @JvmStatic
        public fun provideNetworkProductsUseCases(
            sharedPreference: UserPreferences,
            repository: ProductRemoteRepository,
            coroutineDispatcher: CoroutineDispatcher,
        ): NetworkProductsUseCases = Preconditions.checkNotNull(NetworkProductsUseCases(LoadAllUseCase(repository,
            coroutineDispatcher), FetchPurchasesUseCase(repository, coroutineDispatcher),
            PlatformServiceUseCase(sharedPreference, coroutineDispatcher), SaveRecordsUseCase(repository,
            coroutineDispatcher), DeleteByKeyUseCase(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
