/*
 * Reports an activity result in one of two ways: as an Intent that may be null, or as an
 * exception.
 */
package com.velvilin.iap.purchase_sdk.callback

import android.content.Intent

interface PurchaseActivityResultListener {
    fun onActivityResult(data: Intent?)
    fun onErrorResult(error: java.lang.Exception)
}
