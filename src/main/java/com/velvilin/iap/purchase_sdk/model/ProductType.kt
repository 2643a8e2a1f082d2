/*
 * Converts ProductType to and from the type codes used by Google, Huawei and the USP service, and
 * each reverse mapping turns any unrecognised value into SUBSCRIPTION.
 */
package com.velvilin.iap.purchase_sdk.model

enum class ProductType {
    CONSUMABLE, NONCONSUMABLE, SUBSCRIPTION
}

/**
 * A NONCONSUMABLE product sent to Google as "inapp" comes back here as CONSUMABLE, so this round
 * trip does not keep it.
 */
internal fun String.googleToProductType() = when (this) {
    "inapp" -> ProductType.CONSUMABLE
    else -> ProductType.SUBSCRIPTION
}

internal fun Int.huaweiToProductType() = when (this) {
    0 -> ProductType.CONSUMABLE //CONSUMABLE product can be buy repeatedly
    1 -> ProductType.NONCONSUMABLE //NONCONSUMABLE product can be buy only once before the consumption
    else -> ProductType.SUBSCRIPTION
}

internal fun ProductType.productTypeToGoogle() = when (this) {
    ProductType.CONSUMABLE -> "inapp"
    ProductType.NONCONSUMABLE -> "inapp"
    ProductType.SUBSCRIPTION -> "subs"
}

internal fun ProductType.productTypeToHuawei() = when (this) {
    ProductType.CONSUMABLE -> 0
    ProductType.NONCONSUMABLE -> 1
    ProductType.SUBSCRIPTION -> 2
}

internal fun ProductType.toUspServiceType() = when (this) {
    ProductType.CONSUMABLE -> "0"
    ProductType.NONCONSUMABLE -> "1"
    ProductType.SUBSCRIPTION -> "2"
}

/**
 * Reverses toUspServiceType: "1" gives NONCONSUMABLE, while "2" or any other string gives
 * SUBSCRIPTION.
 */
internal fun String.toProductType() = when (this) {
    "0" -> ProductType.CONSUMABLE
    "1" -> ProductType.NONCONSUMABLE
    else -> ProductType.SUBSCRIPTION
}
