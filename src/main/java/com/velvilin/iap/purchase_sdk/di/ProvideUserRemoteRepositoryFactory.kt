/*
 * Provides UserRemoteRepository objects to Dagger; get takes the Application from appProvider and
 * passes it to the static provideUserRemoteRepository.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.cache.UserRemoteDataSource
import com.velvilin.iap.purchase_sdk.domain.settings.UserRemoteRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The constructor is public. Each get() wraps a new UserRemoteDataSource, so holders never share
 * one.
 */
class ProvideUserRemoteRepositoryFactory(
    private val appProvider: Provider<Application>
) : Factory<UserRemoteRepository> {
    /**
     * The Application is requested from the provider again on every call.
     */
    override fun get(): UserRemoteRepository {
        return provideUserRemoteRepository(app = appProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideUserRemoteRepository(app: Application): UserRemoteRepository {
            // A Kotlin constructor result is never null, so this check always passes and returns
            // the repository.
            return Preconditions.checkNotNull(
                UserRemoteRepository(UserRemoteDataSource(app)),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
