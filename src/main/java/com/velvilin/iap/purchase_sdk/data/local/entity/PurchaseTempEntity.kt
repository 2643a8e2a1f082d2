/*
 * Declares the temporary purchase row type that PurchaseTempDao stores, a PurchaseRecord subclass
 * with the same 27-value constructor as PurchaseHistoryEntity. Its companion converts PurchaseInfo
 * lists into these entities field by field, copying all 27 values by name, so a PurchaseInfo and
 * its entity carry the same values. The converter keeps no state between calls.
 */
package com.velvilin.iap.purchase_sdk.data.local.entity

import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo

/**
 * Adds no state of its own; every value passes straight through to PurchaseRecord in the same
 * order.
 */
class PurchaseTempEntity (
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
    linkedPurchasedToken){

    /**
     * The companion holds only the stateless converter.
     */
    companion object{
        @JvmStatic
        fun fromPurchaseInfoList(purchaseList: List<PurchaseInfo>? ):List<PurchaseTempEntity>?{
            // A null list gives null and an empty list gives an empty list. Otherwise items map
            // one-to-one and keep their order.
            return  purchaseList?.map {
                // Named arguments keep the many same-typed String fields from being swapped by
                // position, for example orderId and lastOrderId.
                PurchaseTempEntity(
                    purchaseToken =  it.purchaseToken,
                    userId = it.userId,
                    uspAppId =it.uspAppId,
                    productId = it.productId,
                    orderId = it.orderId,
                    purchaseTime = it.purchaseTime,
                    purchaseStatus = it.purchaseStatus,
                    autoRenew =  it.autoRenew,
                    developerPayload =  it.developerPayload,
                    platform = it.platform,
                    sandbox =  it.sandbox,
                    consumed =  it.consumed,
                    purchaseType =   it.purchaseType,
                    country =    it.country,
                    currency =  it.currency,
                    price =    it.price,
                    expireTime =  it.expireTime,
                    lastOrderId =  it.lastOrderId,
                    inTrialPeriod =  it.inTrialPeriod,
                    introductoryPrice =  it.introductoryPrice,
                    renewPrice =  it.renewPrice,
                    graceExpireTime =  it.graceExpireTime,
                    renewTime = it.renewTime,
                    discountRenewTime =  it.discountRenewTime,
                    priceChange =  it.priceChange,
                    subGroupId = it.subGroupId,
                    linkedPurchasedToken =  it.linkedPurchasedToken
                )
            }
        }
    }
}
