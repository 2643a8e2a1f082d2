package com.velvilin.iap.purchase_sdk.domain.usecase.impl

import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.util.ProductSyncFilter
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Passes the platform service type stored in the shared preferences and the given products to [ProductSyncFilter]
 */
class FilterProductsUseCase(
    private val sharedPreference: UserPreferences,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<Product>?, List<Product>?>(coroutineDispatcher) {

    override suspend fun doWork(parameter: List<Product>?): List<Product>? {
        // A missing preference makes !! throw NullPointerException, which SafeUseCase returns as
        // ResultModel.Error instead of crashing.
        val type = sharedPreference.getString("KEY_PLATFORM_SERVICE_TYPE")!!
        // A null product list is passed to the filter unchanged; the filter drops null entries.
        return ProductSyncFilter.filterBySyncStatus(type, parameter).filterNotNull()
    }
}
