package com.velvilin.iap.purchase_sdk.data.remote.response

/**
 * user relations
 */
data class UserRelation(val masterUser: String, val slaveUser: String)
