package com.velvilin.iap.purchase_sdk.di

import android.app.Application

object ComponentHolder {
    private lateinit var component: AppComponent

    /**
     * [AppComponent] を組み立てて保持する。
     */
    @JvmStatic
    fun initComponent(app: Application): AppComponent {
        // Each call builds a new component and replaces the stored one.
        component = DaggerAppComponent.builder()
            .appContextModule(AppContextModule(app))
            .build()
        return component
    }
}
