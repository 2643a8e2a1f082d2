/*
 * Supplies a NetworkUserUseCases bundle that contains one use case. The factory holds providers
 * for a UserRemoteRepository and a dispatcher. On each call, get() resolves both before delegating
 * to the static provide method, so every call builds a new bundle.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.settings.UserRemoteRepository
import com.velvilin.iap.purchase_sdk.domain.remote.GetUserIdByPurchaseTokensUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds NetworkUserUseCases from the providers it is constructed with.
 */
class NetworkUserUseCasesFactory(
    private val repository: Provider<UserRemoteRepository>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<NetworkUserUseCases> {
    /**
     * Provider order is repository, then dispatcher, and any exception from either propagates to
     * the caller.
     */
    public override fun `get`(): NetworkUserUseCases =
        provideNetworkUserUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // Wraps a single GetUserIdByPurchaseTokensUseCase over the UserRemoteRepository and dispatcher.
        @JvmStatic
        public fun provideNetworkUserUseCases(repository: UserRemoteRepository,
            coroutineDispatcher: CoroutineDispatcher): NetworkUserUseCases =
            Preconditions.checkNotNull(NetworkUserUseCases(GetUserIdByPurchaseTokensUseCase(repository,
            coroutineDispatcher)), "Cannot return null from a non-@Nullable @Provides method")
    }
}
