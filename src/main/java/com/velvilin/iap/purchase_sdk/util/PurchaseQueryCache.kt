/*
 * Stores, per CachePurchaseType, the epoch-millisecond time of the last purchase query under its
 * own preference key. updateQueryTime stamps the current time, and isQueryTimeExpired compares
 * against it. clearQueryTime writes 0, which makes the next expiry check return true, because the
 * current time minus 0 is far above one minute. One shared instance comes from getInstance.
 */
package com.velvilin.iap.purchase_sdk.util

import android.content.Context
import java.util.concurrent.TimeUnit

class PurchaseQueryCache(context: Context) : UserPreferences(context) {

    fun isQueryTimeExpired(cachePurchaseType: CachePurchaseType): Boolean {
        val lastQueryTime = getQueryTime(cachePurchaseType)
        // Long.equals(Int) is never true, so an unset time (0) counts as expired
        if (lastQueryTime.equals(0)) {
            return false
        }
        // Truncated minutes mean at least 120,000 ms must pass before this returns true. A
        // timestamp in the future, such as after the clock moves back, gives a negative difference
        // and stays unexpired.
        val lastQueryTimeDiffInMinutes =
            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - lastQueryTime)
        return lastQueryTimeDiffInMinutes > 1
    }

    /**
     * Zero is the reset value, and it forces the next isQueryTimeExpired call for this type to
     * report expired.
     */
    fun clearQueryTime(cachePurchaseType: CachePurchaseType) {
        if (cachePurchaseType == CachePurchaseType.Current) {
            saveLong("KEY_QUERY_PURCHASE_TIME", 0)
        } else {
            saveLong("KEY_QUERY_PURCHASE_HISTORY_TIME", 0)
        }
    }

    fun updateQueryTime(cachePurchaseType: CachePurchaseType) {
        // This is wall-clock time, so changes to the device clock shift when the stored time
        // expires.
        val queryTime = System.currentTimeMillis()
        if (cachePurchaseType == CachePurchaseType.Current) {
            saveLong("KEY_QUERY_PURCHASE_TIME", queryTime)
        } else {
            saveLong("KEY_QUERY_PURCHASE_HISTORY_TIME", queryTime)
        }
    }

    private fun getQueryTime(type: CachePurchaseType): Long {

        if (type == CachePurchaseType.Current) {
            return getLong("KEY_QUERY_PURCHASE_TIME")
        } else {
            return getLong("KEY_QUERY_PURCHASE_HISTORY_TIME")
        }
    }

    companion object {

        @Volatile
        private var INSTANCE: PurchaseQueryCache? = null

        /**
         * Built once from the first caller's context. Later calls return the same instance.
         */
        fun getInstance(context: Context): PurchaseQueryCache {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PurchaseQueryCache(context).also { INSTANCE = it }
            }
        }
    }
}
