package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.util.ProductSyncFilter
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Passes the platform service type stored in the shared preferences and the given purchases to [ProductSyncFilter]
 */
class PlatformServiceUseCase(
    private val sharedPreference: UserPreferences,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<PurchaseInfo>?, List<PurchaseInfo>?, Exception>(coroutineDispatcher) {

    override suspend fun doWork(parameter: List<PurchaseInfo>?): List<PurchaseInfo>? {
        // A missing preference makes !! throw NullPointerException, which SafeUseCase returns as
        // ResultModel.Error instead of crashing.
        val type = sharedPreference.getString("KEY_PLATFORM_SERVICE_TYPE")!!
        // A null purchase list is passed to the filter unchanged.
        return ProductSyncFilter.filterBySyncStatus(type, parameter)
    }
}
