/*
 * Supplies LocalUserUseCases backed by a UserRepository: get resolves the repository and
 * dispatcher providers and builds SaveUserIdUseCase, LoadAccountUseCase and DeleteUserUseCase,
 * passed in that order. Unlike the other use case factories here, it takes no module argument.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.settings.UserRepository
import com.velvilin.iap.purchase_sdk.domain.remote.SaveUserIdUseCase
import com.velvilin.iap.purchase_sdk.domain.remote.LoadAccountUseCase
import com.velvilin.iap.purchase_sdk.domain.remote.DeleteUserUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * This factory has no create method; it takes its providers as constructor parameters.
 */
class LocalUserUseCasesFactory(
    private val repository: Provider<UserRepository>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<LocalUserUseCases> {
    /**
     * Each call builds a new set; both providers are resolved again every time.
     */
    public override fun `get`(): LocalUserUseCases =
        provideLocalUserUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // All three use cases share the same UserRepository and dispatcher.
        @JvmStatic
        public fun provideLocalUserUseCases(repository: UserRepository,
            coroutineDispatcher: CoroutineDispatcher): LocalUserUseCases =
            Preconditions.checkNotNull(LocalUserUseCases(SaveUserIdUseCase(repository,
            coroutineDispatcher), LoadAccountUseCase(repository, coroutineDispatcher),
            DeleteUserUseCase(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
