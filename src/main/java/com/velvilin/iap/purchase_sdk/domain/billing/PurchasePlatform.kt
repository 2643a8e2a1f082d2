/*
 * Defines the contract a billing backend implements: checking availability, querying purchases and
 * product details, launching a purchase and consuming a purchase token. Each operation except
 * resolveProduct reports its outcome through a listener that carries either a success value or a
 * GenericError, instead of returning it.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import android.app.Activity
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.UpgradeDowngradeInfo

interface PurchasePlatform {
    fun isBillingAvailable(callback: ReceivedDataListener<Boolean, GenericError>)

    fun queryPurchases(
        userId: String,
        callback: ReceivedDataListener<List<PurchaseInfo>, GenericError>
    )

    fun queryProductDetails(
        uspProducts: List<Product>,
        callback: ReceivedDataListener<List<Product>, GenericError>
    )

    /**
     * upgradeDowngradeInfo may be null; the listener's success value is untyped Any.
     */
    fun launchPurchaseFlow(
        isSandbox: Boolean,
        userId: String,
        activity: Activity,
        productType: ProductType,
        productId: String,
        upgradeDowngradeInfo: UpgradeDowngradeInfo?,
        purchaseResultListener: PurchaseResultListener<Any, GenericError>
    )

    /**
     * The isSandbox flag travels with each consume call, so one implementation can handle sandbox
     * and real tokens per call.
     */
    fun consumePurchase(
        isSandbox: Boolean,
        purchaseToken: String,
        callback: ReceivedDataListener<String, GenericError>
    )

    /**
     * productDetails is untyped; how to read it is up to each implementation.
     */
    fun resolveProduct(product: Product, productDetails: Any): Product
}
