/*
 * Supplies a NetworkUserIdRelationUseCases bundle of two use cases. Callers construct the factory
 * directly with providers for a UserIdRelationRepository and a dispatcher. get() resolves both and
 * delegates to the static provide method, so a single repository instance backs both use cases in
 * a bundle.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.settings.UserIdRelationRepository
import com.velvilin.iap.purchase_sdk.domain.remote.BindUserIdUseCase
import com.velvilin.iap.purchase_sdk.domain.remote.DeleteUserIdRelationUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * No create method; the providers are constructor arguments.
 */
class NetworkUserIdRelationUseCasesFactory(
    private val repository: Provider<UserIdRelationRepository>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<NetworkUserIdRelationUseCases> {
    /**
     * Reads the repository first, then the dispatcher. Any exception from a provider propagates
     * unchanged, and each call returns a new bundle.
     */
    public override fun `get`(): NetworkUserIdRelationUseCases =
        provideNetworkUserIdRelationUseCases(repository.get(), coroutineDispatcher.get())

    /**
     * The provide method is static, so it also works from ready instances without a factory.
     */
    public companion object {
        // Both use cases share one UserIdRelationRepository and dispatcher.
        @JvmStatic
        public fun provideNetworkUserIdRelationUseCases(repository: UserIdRelationRepository,
            coroutineDispatcher: CoroutineDispatcher): NetworkUserIdRelationUseCases =
            Preconditions.checkNotNull(NetworkUserIdRelationUseCases(BindUserIdUseCase(repository,
            coroutineDispatcher), DeleteUserIdRelationUseCase(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
