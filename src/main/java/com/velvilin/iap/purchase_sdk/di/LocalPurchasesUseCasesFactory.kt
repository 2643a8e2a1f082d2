/*
 * Supplies LocalPurchasesUseCases over a PurchaseRepository: get resolves the repository and
 * dispatcher providers, and the static provide method builds the save, get and delete use cases,
 * each wrapping the same two values. Save comes first here, unlike the temp and history factories,
 * which start with get.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRepository
import com.velvilin.iap.purchase_sdk.domain.local.DeleteLocalPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.GetLocalPurchasesUseCase
import com.velvilin.iap.purchase_sdk.domain.local.SaveLocalPurchasesUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Produces LocalPurchasesUseCases; unscoped, so each get() returns a new set.
 */
class LocalPurchasesUseCasesFactory private constructor(
    private val module: UseCaseModule,
    private val repository: Provider<PurchaseRepository>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<LocalPurchasesUseCases> {
    /**
     * No caching: each call resolves both providers again and builds three new use case objects
     * around what they return.
     */
    public override fun `get`(): LocalPurchasesUseCases =
        provideLocalPurchasesUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // The constructor is private; build through create.
        @JvmStatic
        public fun create(
            module: UseCaseModule,
            repository: Provider<PurchaseRepository>,
            coroutineDispatcher: Provider<CoroutineDispatcher>,
        ): LocalPurchasesUseCasesFactory = LocalPurchasesUseCasesFactory(module, repository, coroutineDispatcher)

        // Arguments are positional, so their order must follow the LocalPurchasesUseCases
        // constructor. One PurchaseRepository and dispatcher back all three.
        @JvmStatic
        public fun provideLocalPurchasesUseCases(repository: PurchaseRepository,
            coroutineDispatcher: CoroutineDispatcher): LocalPurchasesUseCases =
            Preconditions.checkNotNull(LocalPurchasesUseCases(SaveLocalPurchasesUseCase(repository,
            coroutineDispatcher), GetLocalPurchasesUseCase(repository, coroutineDispatcher),
            DeleteLocalPurchasesUseCase(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
