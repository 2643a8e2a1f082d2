/*
 * Lists the service kinds told apart here, including an UNSUPPORTED fallback.
 */
package com.velvilin.iap.purchase_sdk.domain.model

enum class PlatformServiceType {
    HMS, GMS, UNSUPPORTED
}
