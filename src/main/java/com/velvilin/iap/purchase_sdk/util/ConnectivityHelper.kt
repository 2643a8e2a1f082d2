package com.velvilin.iap.purchase_sdk.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a network connection; read afresh at every access.
 */
class ConnectivityHelper(private val context: Context) {
    val isOnline: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }
}
