/*
 * Provides UserRepository objects to Dagger; get takes the Application from appProvider and passes
 * it to the static provideUserRepository.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.cache.UserLocalDataSource
import com.velvilin.iap.purchase_sdk.domain.settings.UserRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The constructor is public. Each get() wraps a new UserLocalDataSource in a new
 * UserRepository.
 */
class ProvideUserRepositoryFactory(
    private val appProvider: Provider<Application>
) : Factory<UserRepository> {
    override fun get(): UserRepository {
        // The provider is asked on each call, not once.
        return provideUserRepository(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideUserRepository(app: Application): UserRepository {
            // The constructor result is never null in Kotlin, so this check always passes.
            return Preconditions.checkNotNull(
                UserRepository(UserLocalDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
