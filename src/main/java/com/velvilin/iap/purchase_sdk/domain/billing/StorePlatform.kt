/*
 * Adds no members to PurchasePlatform and only marks store implementations by type.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

interface StorePlatform : PurchasePlatform
