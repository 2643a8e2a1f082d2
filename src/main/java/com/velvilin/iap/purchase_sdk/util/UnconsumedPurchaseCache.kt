/*
 * Reads one comma-joined preference string and splits it into a list of entries. A missing or
 * empty value gives an empty list.
 */
package com.velvilin.iap.purchase_sdk.util

import android.content.Context

class UnconsumedPurchaseCache(context: Context) : UserPreferences(context) {

    fun getNotConsumedPurchases(): List<String> {
        val productsStr = getString("KEY_NOT_CONSUMED_PURCHASES_LIST")
        return if (!productsStr.isNullOrEmpty()) {
            // Splitting keeps empty pieces: "a,,b" yields ["a", "", "b"], and "a," yields ["a",
            // ""].
            productsStr.split(",") as MutableList<String>
        } else {
            ArrayList()
        }
    }

    companion object{

        @Volatile
        private var INSTANCE : UnconsumedPurchaseCache? = null

        /**
         * Double-checked locking keeps a single instance for the process.
         */
        fun getInstance(context: Context): UnconsumedPurchaseCache {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UnconsumedPurchaseCache(context).also { INSTANCE = it }
            }
        }

    }
}
