/*
 * Supplies a SandboxUserUseCases bundle. Providers for SandboxUserRepository and a dispatcher are
 * passed to the public constructor. Each get() resolves them and calls the static provide method,
 * returning a new bundle whose single use case is built with that repository and dispatcher.
 */
package com.velvilin.iap.purchase_sdk.di

import com.velvilin.iap.purchase_sdk.domain.settings.SandboxUserRepository
import com.velvilin.iap.purchase_sdk.domain.remote.VerifySandboxUserUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * get() builds the use cases from the providers given to the constructor.
 */
class SandboxUserUseCasesFactory(
    private val repository: Provider<SandboxUserRepository>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
) : Factory<SandboxUserUseCases> {
    /**
     * Reads the repository provider before the dispatcher provider, and any provider exception
     * propagates. Each call yields a new bundle.
     */
    public override fun `get`(): SandboxUserUseCases =
        provideSandboxUserUseCases(repository.get(), coroutineDispatcher.get())

    /**
     * Static, so the bundle can also be built from ready instances without a factory.
     */
    public companion object {
        // SandboxUserUseCases holds only a VerifySandboxUserUseCase built on SandboxUserRepository.
        @JvmStatic
        public fun provideSandboxUserUseCases(repository: SandboxUserRepository,
            coroutineDispatcher: CoroutineDispatcher): SandboxUserUseCases =
            Preconditions.checkNotNull(SandboxUserUseCases(VerifySandboxUserUseCase(repository,
            coroutineDispatcher)), "Cannot return null from a non-@Nullable @Provides method")
    }
}
