/*
 * Relays start, stop and resume events of an observed lifecycle to a LifecycleInterface as
 * onForeground, onBackground and onResumed calls. It only receives them after being added to a
 * Lifecycle as an observer. Because ON_START precedes ON_RESUME, onForeground runs before
 * onResumed on each return.
 */
package com.velvilin.iap.purchase_sdk.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvilin.iap.purchase_sdk.callback.LifecycleInterface

class LifecycleHandler(private val lifecycleInterface: LifecycleInterface) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStarted() {
        lifecycleInterface.onForeground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopped() {
        lifecycleInterface.onBackground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
        lifecycleInterface.onResumed()
    }
}
