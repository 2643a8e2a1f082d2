package com.velvilin.iap.purchase_sdk

/**
 * Shared log tag used by every listener and observer in this package.
 */
internal const val TAG = "PurchaseClient"
