package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.cache.CacheClearer
import com.velvilin.iap.purchase_sdk.domain.local.ClearPurchaseCache
import com.velvilin.iap.purchase_sdk.domain.local.ListPurchases
import com.velvilin.iap.purchase_sdk.domain.local.SavePurchaseInfos
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds LocalPurchaseHistoryUseCases from a CacheClearer provider; get() builds a new set on
 * every call.
 */
class ProductUseCasesFactory private constructor(
    private val module: UseCaseModule,
    private val repository: Provider<CacheClearer>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<LocalPurchaseHistoryUseCases> {
    public override fun `get`(): LocalPurchaseHistoryUseCases =
        provideLocalPurchaseHistoryUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // Sole way to construct this factory.
        @JvmStatic
        public fun create(
            module: UseCaseModule,
            repository: Provider<CacheClearer>,
            coroutineDispatcher: Provider<CoroutineDispatcher>,
        ): ProductUseCasesFactory = ProductUseCasesFactory(module, repository, coroutineDispatcher)

        // The three use cases share one CacheClearer and dispatcher. Preconditions.checkNotNull
        // throws rather than return null from the provider.
        @JvmStatic
        public fun provideLocalPurchaseHistoryUseCases(repository: CacheClearer,
            coroutineDispatcher: CoroutineDispatcher): LocalPurchaseHistoryUseCases =
            Preconditions.checkNotNull(LocalPurchaseHistoryUseCases(ListPurchases(repository,
            coroutineDispatcher), ClearPurchaseCache(repository, coroutineDispatcher),
            SavePurchaseInfos(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
