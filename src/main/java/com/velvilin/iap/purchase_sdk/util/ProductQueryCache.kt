/*
 * Decides whether a stored product query timestamp, read through UserPreferences, is old enough to
 * query again. This class only reads the key. The companion hands out one shared instance and
 * builds a fresh ConnectivityHelper on every call.
 */
package com.velvilin.iap.purchase_sdk.util

import android.content.Context
import java.util.concurrent.TimeUnit

class ProductQueryCache(context: Context) : UserPreferences(context) {

    fun isQueryProductTimeExpired(): Boolean {
        val lastQueryTime = getLong("KEY_QUERY_PRODUCT_TIME")
        // Long.equals(Int) is never true, so an unset time (0) counts as expired
        if (lastQueryTime.equals(0)) {
            return false
        }
        // toMinutes truncates, so expiry needs two whole minutes: 119,999 ms gives 1, which is not
        // above 1, while 120,000 ms gives 2 and returns true.
        val lastQueryTimeDiffInMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - lastQueryTime)
        return lastQueryTimeDiffInMinutes > 1
    }

    companion object{

        @Volatile
        private var INSTANCE: ProductQueryCache? = null

        /**
         * Double-checked locking builds one instance from the first caller's context. Contexts
         * passed by later calls are ignored.
         */
        fun getInstance(context: Context): ProductQueryCache {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ProductQueryCache(context).also { INSTANCE = it  }
            }
        }

        fun connectivityHelper(context: Context): ConnectivityHelper {
            return ConnectivityHelper(context)
        }
    }
}
