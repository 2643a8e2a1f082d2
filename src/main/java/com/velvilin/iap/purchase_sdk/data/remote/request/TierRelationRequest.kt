/*
 * Request body holding a subGroupId and old and new product ids; SerializedName pins each JSON
 * key.
 */
package com.velvilin.iap.purchase_sdk.data.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TierRelationRequest(
    @SerializedName("subGroupId")
    val subGroupId:String,
    @SerializedName("oldProductId")
    val oldProductId:String,
    @SerializedName("newProductId")
    val newProductId:String)
