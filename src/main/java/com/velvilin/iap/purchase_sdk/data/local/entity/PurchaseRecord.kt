/*
 * A stored purchase row, which toPurchaseInfo turns into a PurchaseInfo model. The constructor
 * properties are @JvmField, so Java code reads them as fields. priceChange holds a
 * SubscriptionPriceChange object, a type that Converters maps to and from JSON. The product type
 * is not stored; it is derived from purchaseType during conversion.
 */
package com.velvilin.iap.purchase_sdk.data.local.entity

import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.toProductType

/**
 * Open so that PurchaseHistoryEntity can extend it. Because it is not a data class, equality is by
 * identity.
 */
open class PurchaseRecord(
    @JvmField val purchaseToken: String,
    @JvmField val userId: String,
    @JvmField val uspAppId: String,
    @JvmField val productId: String,
    @JvmField val orderId: String,
    @JvmField val purchaseTime: String,
    @JvmField val purchaseStatus: Int,
    @JvmField val autoRenew: Boolean,
    @JvmField val developerPayload: String?,
    @JvmField val platform: String,
    @JvmField val sandbox: Boolean,
    @JvmField val consumed: Int,
    @JvmField val purchaseType: String,
    @JvmField val country: String?,
    @JvmField val currency: String?,
    @JvmField val price: String?,
    @JvmField val expireTime: String?,
    @JvmField val lastOrderId: String?,
    @JvmField val inTrialPeriod: Boolean?,
    @JvmField val introductoryPrice: String?,
    @JvmField val renewPrice: String?,
    @JvmField val graceExpireTime: String?,
    @JvmField val renewTime: Int?,
    @JvmField val discountRenewTime: Int?,
    @JvmField val priceChange: SubscriptionPriceChange?,
    @JvmField val subGroupId: String?,
    @JvmField val linkedPurchasedToken: String?
) {
    /**
     * The companion has no members; it gives PurchaseRecord.Companion a target for extension
     * functions.
     */
    companion object

    fun toPurchaseInfo(): PurchaseInfo {
        // The arguments are positional and must match PurchaseInfo's constructor order.
        // purchaseType goes in twice: once as the stored string and once, through toProductType,
        // as the derived product type.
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
