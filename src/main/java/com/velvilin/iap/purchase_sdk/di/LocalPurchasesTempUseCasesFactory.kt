/*
 * Supplies LocalPurchasesTempUseCases: get pulls a PurchaseTempRepository and a dispatcher from
 * their providers and hands them to the static provide method, which builds the get, delete and
 * save temp use cases and passes them positionally in that order. The order matches
 * LocalPurchaseHistoryUseCasesFactory, but not LocalPurchasesUseCasesFactory, which puts save
 * first.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseTempRepository
import com.velvilin.iap.purchase_sdk.domain.local.GetTempPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.SaveTempPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.DeleteTempPurchasesUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds LocalPurchasesTempUseCases over a PurchaseTempRepository; each get() creates fresh, unscoped
 * instances.
 */
class LocalPurchasesTempUseCasesFactory private constructor(
    private val module: UseCaseModule,
    private val repository: Provider<PurchaseTempRepository>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<LocalPurchasesTempUseCases> {
    /**
     * The repository is resolved before the dispatcher on every call; whether repeated calls get
     * the same repository depends on its provider's scope.
     */
    public override fun `get`(): LocalPurchasesTempUseCases =
        provideLocalPurchasesTempUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // Only entry point, since the constructor is private.
        @JvmStatic
        public fun create(
            module: UseCaseModule,
            repository: Provider<PurchaseTempRepository>,
            coroutineDispatcher: Provider<CoroutineDispatcher>,
        ): LocalPurchasesTempUseCasesFactory = LocalPurchasesTempUseCasesFactory(module, repository, coroutineDispatcher)

        // GetTempPurchasesUseCase, DeleteTempPurchasesUseCase and SaveTempPurchasesUseCase share one writer and
        // dispatcher; a null result fails checkNotNull.
        @JvmStatic
        public fun provideLocalPurchasesTempUseCases(repository: PurchaseTempRepository,
            coroutineDispatcher: CoroutineDispatcher): LocalPurchasesTempUseCases =
            Preconditions.checkNotNull(LocalPurchasesTempUseCases(GetTempPurchasesUseCase(repository,
            coroutineDispatcher), DeleteTempPurchasesUseCase(repository, coroutineDispatcher),
            SaveTempPurchasesUseCase(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
