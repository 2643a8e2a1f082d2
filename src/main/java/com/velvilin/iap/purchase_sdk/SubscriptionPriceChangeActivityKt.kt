/*
 * Declares string constants, including the extra key for purchase info.
 */
@file:JvmName("SubscriptionPriceChangeActivityKt")

package com.velvilin.iap.purchase_sdk

private const val PRICE_CHANGE_TAG = "PriceChangeActivity"

const val KEY_PURCHASE_INFO = "KEY_PURCHASE_INFO"
