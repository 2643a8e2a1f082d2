/*
 * Converts between JSON strings and lists or model objects with Gson. The functions come in pairs,
 * one reading JSON and one writing it, and every call builds a new Gson instance. The list readers
 * return an empty list for null input, while the single-object readers return null.
 */
package com.velvilin.iap.purchase_sdk.data.local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange
import com.velvilin.iap.purchase_sdk.model.PriceInfo
import com.velvilin.iap.purchase_sdk.model.ProductLocale

object Converters {

    @JvmStatic
    fun jsonToProductLocales(data: String?): MutableList<ProductLocale> {
        if (data == null) {
            return java.util.ArrayList()
        }
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds ProductLocale objects rather than untyped maps.
        val listType = object : TypeToken<List<ProductLocale>>() {
        }.type
        return Gson().fromJson(data, listType)
    }

    @JvmStatic
    fun productLocalesToJson(
        productLocales: MutableList<ProductLocale>
    ): String {
        return Gson().toJson(productLocales)
    }

    @JvmStatic
    fun jsonToPriceInfo(data: String?): PriceInfo? {
        // A null string makes Gson return null, so a missing column reads back as a null
        // PriceInfo.
        return Gson().fromJson(data, PriceInfo::class.java)
    }

    @JvmStatic
    fun priceInfoToJson(priceInfo: PriceInfo?): String {
        // A null priceInfo becomes the JSON text "null", not a Kotlin null; jsonToPriceInfo turns
        // that text back into null.
        return Gson().toJson(priceInfo)
    }

    @JvmStatic
    fun jsonToStringList(data: String?): MutableList<String> {
        if (data == null) {
            return java.util.ArrayList()
        }
        val listType = object : TypeToken<List<String>>() {
        }.type
        return Gson().fromJson(data, listType)
    }

    @JvmStatic
    fun stringListToJson(list: MutableList<String?>?): String? {
        if (list != null) {
            return Gson().toJson(list)
        }
        return null
    }

    @JvmStatic
    fun jsonToPriceChange(data: String?): SubscriptionPriceChange? {
        return Gson().fromJson(data, SubscriptionPriceChange::class.java)
    }

    @JvmStatic
    fun priceChangeToJson(priceChange: SubscriptionPriceChange?): String {
        return Gson().toJson(priceChange)
    }
}
