/*
 * Links a from-tier to a to-tier with an integer proration value.
 */
package com.velvilin.iap.purchase_sdk.data.remote.response

data class TierRelation(val fromTier: String, val toTier: String, val proration: Int)
