package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.settings.SettingsHolder
import com.velvilin.iap.purchase_sdk.domain.remote.LogoutUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * get() builds the use cases from the providers given to the constructor.
 */
class SubscriptionUseCasesFactory(
    private val repository: Provider<SettingsHolder>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<SandboxUserUseCases> {
    public override fun `get`(): SandboxUserUseCases =
        provideSandboxUserUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // SandboxUserUseCases holds only a LogoutUseCase built on SettingsHolder.
        @JvmStatic
        public fun provideSandboxUserUseCases(repository: SettingsHolder,
            coroutineDispatcher: CoroutineDispatcher): SandboxUserUseCases =
            Preconditions.checkNotNull(SandboxUserUseCases(LogoutUseCase(repository,
            coroutineDispatcher)), "Cannot return null from a non-@Nullable @Provides method")
    }
}
