/*
 * Supplies Dagger with a NetworkPurchasesUseCases bundle of five purchase use cases. Instances
 * come only from create, which takes providers for a PurchaseRemoteRepository and a
 * CoroutineDispatcher. get() resolves both and passes them to the static
 * provideNetworkPurchasesUseCases, which can also be used directly with existing objects. Every
 * use case in one bundle gets the same repository instance. Whether separate get() calls share a
 * repository depends on the repository provider.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.local.GetPurchaseHistoryUseCase
import com.velvilin.iap.purchase_sdk.domain.local.GetCurrentPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.UnsubscribeUseCase
import com.velvilin.iap.purchase_sdk.domain.local.ConsumePurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.SyncPurchasesUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds NetworkPurchasesUseCases from a PurchaseRemoteRepository provider, fresh on every get().
 */
class NetworkPurchasesUseCasesFactory private constructor(
    private val module: UseCaseModule,
    private val repository: Provider<PurchaseRemoteRepository>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<NetworkPurchasesUseCases> {
    /**
     * The repository provider is read before the dispatcher provider. A failure in either stops
     * construction and propagates to the caller unchanged.
     */
    public override fun `get`(): NetworkPurchasesUseCases =
        provideNetworkPurchasesUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // Only way to obtain an instance.
        @JvmStatic
        public fun create(
            module: UseCaseModule,
            repository: Provider<PurchaseRemoteRepository>,
            coroutineDispatcher: Provider<CoroutineDispatcher>,
        ): NetworkPurchasesUseCasesFactory = NetworkPurchasesUseCasesFactory(module, repository, coroutineDispatcher)

        // Five use cases, all backed by the same PurchaseRemoteRepository and dispatcher. Their positional
        // order must follow the NetworkPurchasesUseCases constructor.
        @JvmStatic
        public fun provideNetworkPurchasesUseCases(repository: PurchaseRemoteRepository,
            coroutineDispatcher: CoroutineDispatcher): NetworkPurchasesUseCases =
            Preconditions.checkNotNull(NetworkPurchasesUseCases(SyncPurchasesUseCase(repository,
            coroutineDispatcher), GetCurrentPurchasesUseCase(repository, coroutineDispatcher),
            GetPurchaseHistoryUseCase(repository, coroutineDispatcher), ConsumePurchasesUseCase(repository,
            coroutineDispatcher), UnsubscribeUseCase(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
