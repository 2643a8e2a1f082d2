/*
 * Names four sandbox keys: product id, product type, purchase state and platform.
 */
package com.velvilin.iap.purchase_sdk.domain.model

enum class SandboxKeys {
    PRODUCTID, PRODUCTTYPE, PURCHASESTATE, PLATFORM
}
