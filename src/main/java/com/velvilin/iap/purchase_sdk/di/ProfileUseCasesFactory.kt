package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.cache.CacheEntryHolder
import com.velvilin.iap.purchase_sdk.domain.local.ReadPurchaseRecords
import com.velvilin.iap.purchase_sdk.domain.local.ReadPurchaseTokens
import com.velvilin.iap.purchase_sdk.domain.local.RemovePurchaseUseCase
import com.velvilin.iap.purchase_sdk.domain.local.SaveCachedPurchases
import com.velvilin.iap.purchase_sdk.domain.local.SyncPurchasesUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds NetworkPurchasesUseCases from a CacheEntryHolder provider, fresh on every get().
 */
class ProfileUseCasesFactory private constructor(
    private val module: UseCaseModule,
    private val repository: Provider<CacheEntryHolder>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<NetworkPurchasesUseCases> {
    public override fun `get`(): NetworkPurchasesUseCases =
        provideNetworkPurchasesUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // Only way to obtain an instance.
        @JvmStatic
        public fun create(
            module: UseCaseModule,
            repository: Provider<CacheEntryHolder>,
            coroutineDispatcher: Provider<CoroutineDispatcher>,
        ): ProfileUseCasesFactory = ProfileUseCasesFactory(module, repository, coroutineDispatcher)

        // Five use cases, all backed by the same CacheEntryHolder and dispatcher. Their positional
        // order must follow the NetworkPurchasesUseCases constructor.
        @JvmStatic
        public fun provideNetworkPurchasesUseCases(repository: CacheEntryHolder,
            coroutineDispatcher: CoroutineDispatcher): NetworkPurchasesUseCases =
            Preconditions.checkNotNull(NetworkPurchasesUseCases(SyncPurchasesUseCase(repository,
            coroutineDispatcher), ReadPurchaseTokens(repository, coroutineDispatcher),
            ReadPurchaseRecords(repository, coroutineDispatcher), SaveCachedPurchases(repository,
            coroutineDispatcher), RemovePurchaseUseCase(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
