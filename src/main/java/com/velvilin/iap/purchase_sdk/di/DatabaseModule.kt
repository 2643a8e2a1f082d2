/*
 * Provides the LocalDatabase from LocalDatabase.getDatabase, singleton-scoped so each component
 * asks for it at most once.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DatabaseModule {

    @Singleton
    @Provides
    @JvmStatic
    fun provideLocalDatabase(app: Application): LocalDatabase {
        return LocalDatabase.getDatabase(app)
    }
}
