/*
 * A storage row for a product. It holds the same fields as Product except productType, which
 * toProduct derives from purchaseType. entityFrom copies a Product into a row and toProduct builds
 * a Product back from it. The locale list, the PriceInfo values and the string list are of the
 * types that Converters maps to and from JSON text.
 */
package com.velvilin.iap.purchase_sdk.data.local.entity

import com.velvilin.iap.purchase_sdk.model.PriceInfo
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductLocale
import com.velvilin.iap.purchase_sdk.model.toProductType

data class ProductEntity(
    @JvmField val productId: String,
    @JvmField val uspAppId: String?,
    @JvmField val defaultLanguage: String,
    @JvmField val productLocales: MutableList<ProductLocale>,
    @JvmField val purchaseType: String,
    @JvmField val status: String,
    @JvmField val defaultPrice: PriceInfo,
    @JvmField val originalPrice: PriceInfo,
    @JvmField val price: String,
    @JvmField val entitlements: MutableList<String>?,
    @JvmField val subsPeriod: String?,
    @JvmField val subGroupId: String?,
    @JvmField val promotionId: String?,
    @JvmField val trialPeriod: String?,
    @JvmField val introductoryPeriod: String?,
    @JvmField val disDefaultPrice: PriceInfo?,
    @JvmField val disPrice: PriceInfo?,
    @JvmField val promotionalPrice: String?,
    @JvmField val gracePeriod: String?,
    @JvmField val huaweiPromotionPriority: String?,
    @JvmField val googleSyncStatus: String?,
    @JvmField val huaweiSyncStatus: String?
) {
    companion object {
        /**
         * The reverse of toProduct: productType is left out, as the row keeps only purchaseType.
         */
        @JvmStatic
        fun entityFrom(product: Product): ProductEntity {
            // toMutableList makes new lists, so the row does not share list objects with the
            // Product. If the product has no entitlements, the row's entitlements stay null.
            return ProductEntity(
                productId = product.productId,
                uspAppId = product.uspAppId,
                defaultLanguage = product.defaultLanguage,
                productLocales = product.productLocales.toMutableList(),
                purchaseType = product.purchaseType,
                status = product.status,
                defaultPrice = product.defaultPrice,
                originalPrice = product.originalPrice,
                price = product.price,
                entitlements = product.entitlements?.toMutableList(),
                subsPeriod = product.subsPeriod,
                subGroupId = product.subGroupId,
                promotionId = product.promotionId,
                trialPeriod = product.trialPeriod,
                introductoryPeriod = product.introductoryPeriod,
                disDefaultPrice = product.disDefaultPrice,
                disPrice = product.disPrice,
                promotionalPrice = product.promotionalPrice,
                gracePeriod = product.gracePeriod,
                huaweiPromotionPriority = product.huaweiPromotionPriority,
                googleSyncStatus = product.googleSyncStatus,
                huaweiSyncStatus = product.huaweiSyncStatus
            )
        }
    }

    /**
     * The arguments are positional, so their order must match Product's constructor; a field added
     * or moved on either side must be changed in both. The productLocales and entitlements lists
     * are handed over without being copied here.
     */
    fun toProduct(): Product {
        // productType is recomputed from purchaseType. So a Product that goes through entityFrom
        // and then toProduct gets a type derived from its purchaseType, not the value it held
        // before.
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
