/*
 * Creates the PurchaseComponent from the Application and keeps the most recent one.
 */
package com.velvilin.iap.purchase_sdk.di

import android.app.Application

object ComponentHolder {
    private lateinit var component: PurchaseComponent

    /**
     * [PurchaseComponent] を組み立てて保持する。
     */
    @JvmStatic
    fun initComponent(app: Application): PurchaseComponent {
        // Each call builds a new component whose singletons are new instances.
        component = DaggerPurchaseComponent.builder()
            .appContextModule(AppContextModule(app))
            .build()
        return component
    }
}
