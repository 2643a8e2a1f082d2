package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.settings.PreferenceHolder
import com.velvilin.iap.purchase_sdk.domain.remote.SendPurchaseTokenUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds NetworkUserUseCases from the providers it is constructed with.
 */
class AccountUseCasesFactory(
    private val repository: Provider<PreferenceHolder>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<NetworkUserUseCases> {
    public override fun `get`(): NetworkUserUseCases =
        provideNetworkUserUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // Wraps a single SendPurchaseTokenUseCase over the PreferenceHolder and dispatcher.
        @JvmStatic
        public fun provideNetworkUserUseCases(repository: PreferenceHolder,
            coroutineDispatcher: CoroutineDispatcher): NetworkUserUseCases =
            Preconditions.checkNotNull(NetworkUserUseCases(SendPurchaseTokenUseCase(repository,
            coroutineDispatcher)), "Cannot return null from a non-@Nullable @Provides method")
    }
}
