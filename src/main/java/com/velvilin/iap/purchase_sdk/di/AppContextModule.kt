/*
 * Wraps the Application handed over by ComponentHolder.initComponent.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application
import dagger.Module

@Module
class AppContextModule(
    @JvmField internal val application: Application,
)
