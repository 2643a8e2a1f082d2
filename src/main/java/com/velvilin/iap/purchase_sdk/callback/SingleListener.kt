/*
 * An internal callback that delivers one value, which may be null even when S itself is non-null.
 */
package com.velvilin.iap.purchase_sdk.callback

internal interface SingleListener<S> {
    fun onReceived(data: S?)
}
