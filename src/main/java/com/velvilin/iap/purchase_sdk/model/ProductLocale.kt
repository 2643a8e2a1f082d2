package com.velvilin.iap.purchase_sdk.model

/**
 * In order to support different language display of different products, provide
 * provide the specific product title and description.
 *
 *
 * Properties:
 *
 * `language`      : String -> Language
 * `productName`   : String -> Product title
 * `productDesc`   : String -> Product description
 *
 */

data class ProductLocale(
        val language: String,
        val productName: String,
        val productDesc: String
) {
    /**
     * Two locales count as equal when their language matches, whatever their productName and
     * productDesc hold; the hash code follows the language alone.
     */
    override fun equals(other: Any?): Boolean {
        return this.language == (other as? ProductLocale)?.language
    }

    override fun hashCode(): Int = language.hashCode()
}
