/*
 * Pairs a response payload of any type with its ResultInfo code and message.
 */
package com.velvilin.iap.purchase_sdk.data.remote.response

data class ResponseModel<T>(val data: T, val result: ResultInfo)
