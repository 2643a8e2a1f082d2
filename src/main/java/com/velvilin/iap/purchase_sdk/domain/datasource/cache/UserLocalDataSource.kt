/*
 * Adds nothing to BaseLocalDataSource; UserRepository receives it as its data source.
 */
package com.velvilin.iap.purchase_sdk.domain.datasource.cache

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource

class UserLocalDataSource(app: Application) : BaseLocalDataSource(app) {

}
