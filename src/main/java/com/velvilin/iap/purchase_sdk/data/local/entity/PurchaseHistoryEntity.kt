/*
 * Declares the purchase history row type that PurchaseHistoryDao stores; it is a PurchaseRecord
 * subclass whose constructor takes the same 27 values as PurchaseTempEntity's, with the same
 * names, types and nullability.
 */
package com.velvilin.iap.purchase_sdk.data.local.entity

import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange

/**
 * Adds no fields of its own. It forwards all 27 values to PurchaseRecord in the same order, and
 * swapping two adjacent Strings would still compile.
 */
class PurchaseHistoryEntity(
    purchaseToken: String,
    userId: String,
    uspAppId: String,
    productId: String,
    orderId: String,
    purchaseTime: String,
    purchaseStatus: Int,
    autoRenew: Boolean,
    developerPayload: String?,
    platform: String,
    sandbox: Boolean,
    consumed: Int,
    purchaseType: String,
    country: String?,
    currency: String?,
    price: String?,
    expireTime: String?,
    lastOrderId: String?,
    inTrialPeriod: Boolean?,
    introductoryPrice: String?,
    renewPrice: String?,
    graceExpireTime: String?,
    renewTime: Int?,
    discountRenewTime: Int?,
    priceChange: SubscriptionPriceChange?,
    subGroupId: String?,
    linkedPurchasedToken: String?
) : PurchaseRecord(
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
) {
    /**
     * It declares no members; it gives Kotlin extension functions a
     * PurchaseHistoryEntity.Companion receiver and Java a static Companion field. Unlike
     * PurchaseTempEntity's, it holds no converter from PurchaseInfo.
     */
    companion object
}
