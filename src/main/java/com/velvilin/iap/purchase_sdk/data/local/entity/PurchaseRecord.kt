package com.velvilin.iap.purchase_sdk.data.local.entity

import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.toProductType

/**
 * Open so that PurchaseEntity can extend it. Because it is not a data class, equality is by
 * identity.
 */
open class PurchaseRecord(
    val purchaseToken: String,
    val userId: String,
    val uspAppId: String,
    val productId: String,
    val orderId: String,
    val purchaseTime: String,
    val purchaseStatus: Int,
    val autoRenew: Boolean,
    val developerPayload: String?,
    val platform: String,
    val sandbox: Boolean,
    val consumed: Int,
    val purchaseType: String,
    val country: String?,
    val currency: String?,
    val price: String?,
    val expireTime: String?,
    val lastOrderId: String?,
    val inTrialPeriod: Boolean?,
    val introductoryPrice: String?,
    val renewPrice: String?,
    val graceExpireTime: String?,
    val renewTime: Int?,
    val discountRenewTime: Int?,
    val priceChange: SubscriptionPriceChange?,
    val subGroupId: String?,
    val linkedPurchasedToken: String?
) {
    companion object

    /**
     * Mapping is positional across 27 fields. purchaseType goes in both as a string and as
     * toProductType(), so any new field must be added in matching order.
     */
    fun toPurchaseInfo(): PurchaseInfo {
        return PurchaseInfo(
            purchaseToken,
            userId,
            uspAppId,
            productId,
            orderId,
            purchaseTime,
            purchaseStatus,
            autoRenew,
            developerPayload,
            platform,
            sandbox,
            consumed,
            purchaseType,
            purchaseType.toProductType(),
            country,
            currency,
            price,
            expireTime,
            lastOrderId,
            inTrialPeriod,
            introductoryPrice,
            renewPrice,
            graceExpireTime,
            renewTime,
            discountRenewTime,
            priceChange,
            subGroupId,
            linkedPurchasedToken
        )
    }
}
