/*
 * Body for createUserRelation; unlike the delete request, both ids are required, sent as
 * masterUser and slaveUser.
 */
package com.velvilin.iap.purchase_sdk.data.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserIdRelationRequest (
    @SerializedName("masterUser")
    val masterUserId:String,
    @SerializedName("slaveUser")
    val subUserId:String
)
