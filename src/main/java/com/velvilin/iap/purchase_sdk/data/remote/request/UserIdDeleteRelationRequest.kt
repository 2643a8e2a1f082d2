/*
 * Body for deleteUserRelation; both ids default to null and serialize as masterUser and slaveUser.
 */
package com.velvilin.iap.purchase_sdk.data.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserIdDeleteRelationRequest (
    @SerializedName("masterUser")
    val masterUserId:String?=null,
    @SerializedName("slaveUser")
    val subUserId:String?=null
)
