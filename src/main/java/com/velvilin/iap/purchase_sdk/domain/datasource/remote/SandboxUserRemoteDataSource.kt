/*
 * Adds no members to BaseRemoteDataSource; SandboxUserRepository receives a new instance from each
 * factory get.
 */
package com.velvilin.iap.purchase_sdk.domain.datasource.remote

import android.app.Application
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseRemoteDataSource

class SandboxUserRemoteDataSource(
    app: Application,
) : BaseRemoteDataSource(app) {
}
