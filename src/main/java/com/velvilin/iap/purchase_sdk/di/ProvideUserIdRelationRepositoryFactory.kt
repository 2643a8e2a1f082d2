/*
 * Provides UserIdRelationRepository objects to Dagger by combining a freshly built
 * UserRemoteDataSource with the UserPreferences from a second provider; both providers are asked
 * on each get.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.cache.UserRemoteDataSource
import com.velvilin.iap.purchase_sdk.domain.settings.UserIdRelationRepository
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The constructor is public. Each get() pairs a new UserRemoteDataSource with whatever
 * UserPreferences the second provider returns.
 */
class ProvideUserIdRelationRepositoryFactory(
    private val appProvider: Provider<Application>,
    private val sharedPreferenceProvider: Provider<UserPreferences>
) : Factory<UserIdRelationRepository> {
    /**
     * The Application and the preferences are both taken at call time, so a provider that returns
     * the same preferences object gives repositories that share it.
     */
    override fun get(): UserIdRelationRepository {
        return provideUserIdRelationRepository(app = appProvider.get(), sharedPreference = sharedPreferenceProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideUserIdRelationRepository(app: Application, sharedPreference: UserPreferences): UserIdRelationRepository {
            // The wrapped value is a new constructor result, never null in Kotlin, so the check
            // always returns it.
            return Preconditions.checkNotNull(
                UserIdRelationRepository(
                    UserRemoteDataSource(app),
                    sharedPreference
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
