/*
 * Picks which stored timestamp key PurchaseQueryCache reads and writes.
 */
package com.velvilin.iap.purchase_sdk.util

enum class CachePurchaseType{
   Current, History
}
