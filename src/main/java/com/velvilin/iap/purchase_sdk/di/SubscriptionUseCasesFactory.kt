package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.settings.SettingsHolder
import com.velvilin.iap.purchase_sdk.domain.remote.LogoutUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Calling get() before both lateinit providers are set throws
 * UninitializedPropertyAccessException.
 */
class SubscriptionUseCasesFactory : Factory<SandboxUserUseCases> {
    private lateinit var repository: Provider<SettingsHolder>

    private lateinit var coroutineDispatcher: Provider<CoroutineDispatcher>

    public override fun `get`(): SandboxUserUseCases =
        provideSubscriptionUseCases(repository.get(), coroutineDispatcher.get())

    public companion object {
        // SandboxUserUseCases holds only a LogoutUseCase built on SettingsHolder.
        @JvmStatic
        public fun provideSubscriptionUseCases(repository: SettingsHolder,
            coroutineDispatcher: CoroutineDispatcher): SandboxUserUseCases =
            Preconditions.checkNotNull(SandboxUserUseCases(LogoutUseCase(repository,
            coroutineDispatcher)), "Cannot return null from a non-@Nullable @Provides method")
    }
}
