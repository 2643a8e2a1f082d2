package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.cache.CacheResetter
import com.velvilin.iap.purchase_sdk.domain.local.ClearSubscriptionCache
import com.velvilin.iap.purchase_sdk.domain.local.ListPurchaseInfos
import com.velvilin.iap.purchase_sdk.domain.local.SaveLocalPurchasesUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Produces LocalPurchasesUseCases; unscoped, so each get() returns a new set.
 */
class CartUseCasesFactory private constructor(
    private val module: UseCaseModule,
    private val repository: Provider<CacheResetter>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<LocalPurchasesUseCases> {
    public override fun `get`(): LocalPurchasesUseCases =
        provideLocalPurchasesUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // The constructor is private; build through create.
        @JvmStatic
        public fun create(
            module: UseCaseModule,
            repository: Provider<CacheResetter>,
            coroutineDispatcher: Provider<CoroutineDispatcher>,
        ): CartUseCasesFactory = CartUseCasesFactory(module, repository, coroutineDispatcher)

        // Arguments are positional, so their order must follow the LocalPurchasesUseCases
        // constructor. One CacheResetter and dispatcher back all three.
        @JvmStatic
        public fun provideLocalPurchasesUseCases(repository: CacheResetter,
            coroutineDispatcher: CoroutineDispatcher): LocalPurchasesUseCases =
            Preconditions.checkNotNull(LocalPurchasesUseCases(SaveLocalPurchasesUseCase(repository,
            coroutineDispatcher), ListPurchaseInfos(repository, coroutineDispatcher),
            ClearSubscriptionCache(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
