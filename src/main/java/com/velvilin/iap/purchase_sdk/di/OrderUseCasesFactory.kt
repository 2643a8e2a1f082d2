package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseCacheWriter
import com.velvilin.iap.purchase_sdk.domain.local.ListSubscriptions
import com.velvilin.iap.purchase_sdk.domain.local.SaveSubscriptionInfos
import com.velvilin.iap.purchase_sdk.domain.local.SaveSubscriptionList
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds LocalPurchasesTempUseCases over a PurchaseCacheWriter; each get() creates fresh, unscoped
 * instances.
 */
class OrderUseCasesFactory private constructor(
    private val module: UseCaseModule,
    private val repository: Provider<PurchaseCacheWriter>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<LocalPurchasesTempUseCases> {
    public override fun `get`(): LocalPurchasesTempUseCases =
        provideLocalPurchasesTempUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // Only entry point, since the constructor is private.
        @JvmStatic
        public fun create(
            module: UseCaseModule,
            repository: Provider<PurchaseCacheWriter>,
            coroutineDispatcher: Provider<CoroutineDispatcher>,
        ): OrderUseCasesFactory = OrderUseCasesFactory(module, repository, coroutineDispatcher)

        // ListSubscriptions, SaveSubscriptionList and SaveSubscriptionInfos share one writer and
        // dispatcher; a null result fails checkNotNull.
        @JvmStatic
        public fun provideLocalPurchasesTempUseCases(repository: PurchaseCacheWriter,
            coroutineDispatcher: CoroutineDispatcher): LocalPurchasesTempUseCases =
            Preconditions.checkNotNull(LocalPurchasesTempUseCases(ListSubscriptions(repository,
            coroutineDispatcher), SaveSubscriptionList(repository, coroutineDispatcher),
            SaveSubscriptionInfos(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
