/*
 * Adds no members to PurchasePlatform and only marks sandbox implementations by type.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

interface SandboxPlatform : PurchasePlatform
