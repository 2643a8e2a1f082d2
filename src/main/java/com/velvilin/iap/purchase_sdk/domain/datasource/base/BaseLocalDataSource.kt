/*
 * Base class for local data sources; construction injects localDatabase through a component built
 * from the application.
 */
package com.velvilin.iap.purchase_sdk.domain.datasource.base

import android.app.Application
import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
import com.velvilin.iap.purchase_sdk.di.ComponentHolder
import javax.inject.Inject

open class BaseLocalDataSource(application: Application) {
    @Inject
    lateinit var localDatabase: LocalDatabase

    /**
     * This runs before any subclass property initializer, so subclasses can use localDatabase in
     * their own initialization.
     */
    init {
        ComponentHolder.initComponent(application).injectLocalDataSource(this)
    }
}
