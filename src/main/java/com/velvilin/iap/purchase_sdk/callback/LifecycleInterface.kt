/*
 * Declares three callbacks, one for each app-state change: background, foreground and resumed.
 */
package com.velvilin.iap.purchase_sdk.callback

interface LifecycleInterface {
    fun onBackground()
    fun onForeground()
    fun onResumed()
}
