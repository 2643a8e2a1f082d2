package com.velvilin.iap.purchase_sdk.model

/**
 * The two-argument Product constructor defaults productType to CONSUMABLE.
 */
enum class ProductType {
    CONSUMABLE, NONCONSUMABLE, SUBSCRIPTION
}
