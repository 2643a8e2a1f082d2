package com.velvilin.iap.purchase_sdk.model

/**
 *
 * Product business entity
 *
 * Properties:
 *
 * `productId`                  : String -> Product Identifier
 * `uspAppId`                   : String? -> USP AppId
 * `defaultLanguage`            : String -> Default language, used to pick the default product locale
 * `productLocales`             : List<ProductLocale> -> Product display texts per language
 * `purchaseType`               : String -> Purchase type of the product
 * `productType`                : ProductType -> the definition of product type
 * `status`                     : String -> Product online status
 * `defaultPrice`               : PriceInfo -> the PriceInfo of the product
 * `originalPrice`              : PriceInfo -> the original price of the product
 * `price`                      : String -> default currency price
 * `entitlements`               : List<String>? -> the product permission user can get after buying this product,
 *                                              it can be null if user won't get corresponding permission after buying this product.
 * `subsPeriod`                 : String? -> the renewing cycle for Subscription product
 * `subGroupId`                 : String? -> the subscription group id the product belong to
 * `promotionId`                : String? -> the promotion id for promotion product
 * `trialPeriod`                : String? -> the trial period for a product
 * `introductoryPeriod`         : String? ->  the introductoryPeriod for a product
 *
 */

data class Product(
        val productId: String,
        internal val uspAppId: String?,
        val defaultLanguage: String,
        val productLocales: List<ProductLocale>,
        internal val purchaseType: String,
        @Transient var productType: ProductType,
        val status: String,
        var defaultPrice: PriceInfo,
        @Transient internal var originalPrice: PriceInfo,
        @Transient var price: String,
        val entitlements: List<String>?,
        val subsPeriod: String?,
        val subGroupId: String?,
        val promotionId: String?,
        var trialPeriod: String?,
        var introductoryPeriod: String?,
        internal val disDefaultPrice: PriceInfo?,
        @Transient internal var disPrice: PriceInfo?,
        @Transient var promotionalPrice: String?,
        val gracePeriod: String?,
        val huaweiPromotionPriority: String?,
        internal val googleSyncStatus: String?,
        internal val huaweiSyncStatus: String?
) {
    /**
     * Builds a placeholder with only productId and purchaseType set. productType defaults to
     * CONSUMABLE, every price is a PriceInfo of empty strings, the locale list is empty and the
     * optional fields are null, so both locale lookups return null for such a product.
     */
    constructor(productId: String,
                purchaseType: String
    ): this(productId,null,"", emptyList(), purchaseType,
            ProductType.CONSUMABLE,"", PriceInfo("","","") ,
            PriceInfo("","",""),"",null,
            null,null,null,null,null,
            null,null,"", null,
            null,null,null)

    // Locales may contain null entries after deserialization, so they are skipped safely.
    fun getProductLocaleByLanguage(language: String): ProductLocale? =
        productLocales.filter {
            // Matching is exact String equality. If several locales share a language the first in
            // list order wins, and null means no match.
            it?.language == language
        }.firstOrNull()


    /**
     * Returns null when no locale carries defaultLanguage, so callers need their own fallback
     * text.
     */
    fun getDefaultProductLocale(): ProductLocale? =
        productLocales.filter {
            it?.language == defaultLanguage
        }.firstOrNull()


}
