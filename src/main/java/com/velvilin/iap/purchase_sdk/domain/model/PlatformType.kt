/*
 * Names the two purchase platforms, Huawei and Google, as constants.
 */
package com.velvilin.iap.purchase_sdk.domain.model

enum class PlatformType {
    Huawei, Google
}
