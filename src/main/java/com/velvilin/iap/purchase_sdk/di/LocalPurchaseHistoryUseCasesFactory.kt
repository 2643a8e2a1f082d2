/*
 * Supplies LocalPurchaseHistoryUseCases to Dagger: get resolves the repository and dispatcher
 * providers and passes them to the static provide method, which wraps them in the get, delete and
 * save use cases, in that constructor order. This order matches the temp factory but not
 * LocalPurchasesUseCasesFactory, which puts save first.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseHistoryRepository
import com.velvilin.iap.purchase_sdk.domain.local.DeletePurchaseHistoryUseCase
import com.velvilin.iap.purchase_sdk.domain.local.GetLocalPurchaseHistoryUseCase
import com.velvilin.iap.purchase_sdk.domain.local.SavePurchaseHistoryUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds LocalPurchaseHistoryUseCases from a PurchaseHistoryRepository provider; get() builds a new set on
 * every call.
 */
class LocalPurchaseHistoryUseCasesFactory private constructor(
    private val module: UseCaseModule,
    private val repository: Provider<PurchaseHistoryRepository>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<LocalPurchaseHistoryUseCases> {
    /**
     * Both providers are resolved on each call, so whether separate sets share a repository or
     * dispatcher depends on how those providers are scoped, not on this factory.
     */
    public override fun `get`(): LocalPurchaseHistoryUseCases =
        provideLocalPurchaseHistoryUseCases(repository.get(), coroutineDispatcher.get())

    /**
     * provideLocalPurchaseHistoryUseCases takes resolved values rather than providers, so it can
     * build a set without a factory instance.
     */
    public companion object {
        // Sole way to construct this factory.
        @JvmStatic
        public fun create(
            module: UseCaseModule,
            repository: Provider<PurchaseHistoryRepository>,
            coroutineDispatcher: Provider<CoroutineDispatcher>,
        ): LocalPurchaseHistoryUseCasesFactory = LocalPurchaseHistoryUseCasesFactory(module, repository, coroutineDispatcher)

        // The three use cases share one PurchaseHistoryRepository and dispatcher. Preconditions.checkNotNull
        // throws rather than return null from the provider.
        @JvmStatic
        public fun provideLocalPurchaseHistoryUseCases(repository: PurchaseHistoryRepository,
            coroutineDispatcher: CoroutineDispatcher): LocalPurchaseHistoryUseCases =
            Preconditions.checkNotNull(LocalPurchaseHistoryUseCases(GetLocalPurchaseHistoryUseCase(repository,
            coroutineDispatcher), DeletePurchaseHistoryUseCase(repository, coroutineDispatcher),
            SavePurchaseHistoryUseCase(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
