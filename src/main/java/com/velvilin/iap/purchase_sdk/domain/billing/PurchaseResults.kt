/*
 * Builds a PurchaseResultInfo for sandbox purchases without contacting any store. When the state's
 * code is Success, it creates a single PurchaseInfo with fresh random identifiers and the current
 * time. For any other code, the purchase list is null. In both cases the given state is passed
 * through unchanged.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import com.velvilin.iap.purchase_sdk.domain.model.PlatformType
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseState
import com.velvilin.iap.purchase_sdk.model.toUspServiceType
import java.util.UUID

internal object PurchaseResults {
    fun createSandboxResult(
        userId: String,
        platformType: PlatformType,
        productId: String,
        productType: ProductType,
        purchaseStateResult: PurchaseState
    ): PurchaseResultInfo {
        // For example, a state whose code is not Success returns PurchaseResultInfo(null, state).
        val purchaseInfoList = if (purchaseStateResult.code == PurchaseCode.Success) {
            // The token and the order id draw separate UUIDs, so they differ from each other and
            // from those of every other call.
            val purchaseToken = "sandbox${UUID.randomUUID()}"
            // Milliseconds since the epoch, converted to a string when passed into PurchaseInfo.
            val purchaseTime = System.currentTimeMillis()
            val orderId = "sandbox${UUID.randomUUID()}"
            // Returns a mutable single-element list; productType supplies both its service-type
            // mapping and the raw type.
            mutableListOf(
                PurchaseInfo(
                    orderId,
                    userId,
                    "YOUR_USP_APP_ID",
                    productId,
                    purchaseToken,
                    purchaseTime.toString(),
                    1,
                    false,
                    "dummy developer payload",
                    platformType.name,
                    true,
                    0,
                    productType.toUspServiceType(),
                    productType,
                    "TR",
                    "TRY",
                    "1",
                    // Remaining optional fields are left empty for sandbox purchases
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            )
        } else null

        return PurchaseResultInfo(purchaseInfoList, purchaseStateResult)
    }
}
