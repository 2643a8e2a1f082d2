/*
 * Supplies the user preferences and the two purchase caches, each taken from its class's
 * getInstance with the Application.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import com.velvilin.iap.purchase_sdk.util.PurchaseQueryCache
import com.velvilin.iap.purchase_sdk.util.UnconsumedPurchaseCache
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AppModule {

    /**
     * Singleton scope means the component calls getInstance at most once per component and reuses
     * that object for every injection.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun provideSharedPreference(application: Application): UserPreferences {
        return UserPreferences.getInstance(application)
    }

    @Singleton
    @Provides
    @JvmStatic
    fun providePurchaseQueryCache(application: Application): PurchaseQueryCache {
        return PurchaseQueryCache.getInstance(application)
    }

    @Singleton
    @Provides
    @JvmStatic
    fun provideUnconsumedPurchaseCache(application: Application): UnconsumedPurchaseCache {
        return UnconsumedPurchaseCache.getInstance(application)
    }
}
