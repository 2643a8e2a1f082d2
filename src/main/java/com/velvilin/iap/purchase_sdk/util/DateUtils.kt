/*
 * Formats epoch-millisecond timestamps as day, full month name and year in the device's default
 * locale, and reads the current wall-clock time.
 */
package com.velvilin.iap.purchase_sdk.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    @JvmStatic
    fun formatDate(timestamp: Long): String {
        val date = Date(timestamp)
        val format = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        return format.format(date)
    }

    @JvmStatic
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
