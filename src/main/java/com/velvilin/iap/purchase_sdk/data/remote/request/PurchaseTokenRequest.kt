/*
 * Request body pairing purchase tokens with a platform for findUserPurchases.
 */
package com.velvilin.iap.purchase_sdk.data.remote.request

import androidx.annotation.Keep

@Keep
data class PurchaseTokenRequest(val purchaseTokenList:List<String>,val platform:String)
