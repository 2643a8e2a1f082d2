/*
 * Keeps products marked "S" for the given platform: googleSyncStatus is checked for "GMS" and
 * huaweiSyncStatus for "HMS". Null entries are dropped, and a null or empty list yields an empty
 * list.
 */
package com.velvilin.iap.purchase_sdk.util

import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.model.Product

object ProductSyncFilter {

    @JvmStatic
    fun filterBySyncStatus(
        platformServiceType: String,
        products: List<Product?>?
    ): List<Product?> {
        // The platform is compared against enum names as exact text, so "gms" or any other string
        // returns an empty list. For example, [A with status "S", null, B with status "F"] under
        // "GMS" gives [A].
        return when (platformServiceType) {
            PlatformServiceType.GMS.name -> {
                products?.run {
                    if (isNullOrEmpty())
                        listOf()
                    else
                        filter { product ->
                            product?.let { it.googleSyncStatus == "S" }
                                ?: false
                        }
                } ?: listOf()
            }

            PlatformServiceType.HMS.name -> {
                products?.run {
                    if (isNullOrEmpty())
                        listOf()
                    else
                        filter { product ->
                            product?.let { it.huaweiSyncStatus == "S" }
                                ?: false
                        }
                } ?: listOf()
            }

            else -> listOf()
        }
    }
}
