package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.settings.TimestampStore
import com.velvilin.iap.purchase_sdk.domain.remote.ClearUserIdUseCase
import com.velvilin.iap.purchase_sdk.domain.remote.LoadAccountUseCase
import com.velvilin.iap.purchase_sdk.domain.remote.ResetRemoteStateUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * This factory has no create method; it takes its providers as constructor parameters.
 */
class HistoryUseCasesFactory(
    private val repository: Provider<TimestampStore>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<LocalUserUseCases> {
    public override fun `get`(): LocalUserUseCases =
        provideLocalUserUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // All three use cases share the same TimestampStore and dispatcher.
        @JvmStatic
        public fun provideLocalUserUseCases(repository: TimestampStore,
            coroutineDispatcher: CoroutineDispatcher): LocalUserUseCases =
            Preconditions.checkNotNull(LocalUserUseCases(ClearUserIdUseCase(repository,
            coroutineDispatcher), LoadAccountUseCase(repository, coroutineDispatcher),
            ResetRemoteStateUseCase(repository, coroutineDispatcher)),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
