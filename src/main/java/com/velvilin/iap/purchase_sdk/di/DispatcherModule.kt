/*
 * Supplies Dispatchers.IO as the CoroutineDispatcher; unscoped, yet each call returns the same
 * shared dispatcher.
 */
package com.velvilin.iap.purchase_sdk.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object DispatcherModule {

    @Provides
    @JvmStatic
    fun provideIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
