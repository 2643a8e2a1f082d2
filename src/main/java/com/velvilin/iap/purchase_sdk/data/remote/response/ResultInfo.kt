package com.velvilin.iap.purchase_sdk.data.remote.response

/**
 * result
 */
data class ResultInfo(val code: String, val msg: String)
