package com.velvilin.iap.purchase_sdk.data.local.entity

import com.velvilin.iap.purchase_sdk.model.PriceInfo
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductLocale
import com.velvilin.iap.purchase_sdk.model.toProductType

data class ProductEntity(
    val productId: String,
    val uspAppId: String?,
    val defaultLanguage: String,
    val productLocales: MutableList<ProductLocale>,
    val purchaseType: String,
    val status: String,
    val defaultPrice: PriceInfo,
    val originalPrice: PriceInfo,
    val price: String,
    val entitlements: MutableList<String>?,
    val subsPeriod: String?,
    val subGroupId: String?,
    val promotionId: String?,
    val trialPeriod: String?,
    val introductoryPeriod: String?,
    val disDefaultPrice: PriceInfo?,
    val disPrice: PriceInfo?,
    val promotionalPrice: String?,
    val gracePeriod: String?,
    val huaweiPromotionPriority: String?,
    val googleSyncStatus: String?,
    val huaweiSyncStatus: String?
) {
    companion object

    /**
     * Arguments are positional and include many adjacent Strings, so a misordered field still
     * compiles. purchaseType is passed both raw and converted through toProductType().
     */
    fun toProduct(): Product {
        return Product(
            productId,
            uspAppId,
            defaultLanguage,
            productLocales,
            purchaseType,
            purchaseType.toProductType(),
            status,
            defaultPrice,
            originalPrice,
            price,
            entitlements,
            subsPeriod,
            subGroupId,
            promotionId,
            trialPeriod,
            introductoryPeriod,
            disDefaultPrice,
            disPrice,
            promotionalPrice,
            gracePeriod,
            huaweiPromotionPriority,
            googleSyncStatus,
            huaweiSyncStatus
        )
    }
}
