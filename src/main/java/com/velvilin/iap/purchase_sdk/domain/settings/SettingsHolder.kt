package com.velvilin.iap.purchase_sdk.domain.settings

import com.velvilin.iap.purchase_sdk.domain.datasource.remote.UpgradeRemoteDataSource

/**
 * Only holds the data source; the class declares no members of its own.
 */
internal class SettingsHolder(private val dataSource: UpgradeRemoteDataSource)
