/*
 * Provides SandboxUserRepository objects to Dagger, taking the Application from appProvider on
 * each get and handing it to the static provideSandboxUserRepository.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.remote.SandboxUserRemoteDataSource
import com.velvilin.iap.purchase_sdk.domain.settings.SandboxUserRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The constructor is public. Each get() wraps a new SandboxUserRemoteDataSource in a new
 * SandboxUserRepository.
 */
class ProvideSandboxUserRepositoryFactory(
    private val appProvider: Provider<Application>
) : Factory<SandboxUserRepository> {
    /**
     * The Application is fetched anew on every call rather than held by the factory.
     */
    override fun get(): SandboxUserRepository {
        return provideSandboxUserRepository(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideSandboxUserRepository(app: Application): SandboxUserRepository {
            // A constructor result cannot be null in Kotlin, so this check always returns the new
            // repository.
            return Preconditions.checkNotNull(
                SandboxUserRepository(SandboxUserRemoteDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
