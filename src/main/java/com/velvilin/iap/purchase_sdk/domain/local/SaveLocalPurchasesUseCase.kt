/*
 * Copies each PurchaseInfo field by field into a PurchaseRecord and writes the resulting list to
 * the purchase DAO through a single insertAll call. The work runs as a SafeUseCase on the injected
 * dispatcher. doWork only passes its input on to saveLocalPurchases, which does both the mapping
 * and the write.
 */
package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseRecord
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class SaveLocalPurchasesUseCase(private val repository: PurchaseRepository,
                                coroutineDispatcher: CoroutineDispatcher) :
    SafeUseCase<List<PurchaseInfo>?, Unit>(coroutineDispatcher){
    /**
     * The input is forwarded as is. Nothing from insertAll reaches the caller, because
     * saveLocalPurchases returns Unit.
     */
    override suspend fun doWork(purchases: List<PurchaseInfo>?) {
        saveLocalPurchases(purchases)
    }

    // A null list is passed on to the DAO as null
    protected suspend fun saveLocalPurchases(purchases: List<PurchaseInfo>?){
        // Fields map one to one by name, so a field added to both types needs a line here. Order
        // is kept: three purchases become three records in the same order, and an empty list maps
        // to an empty list.
        repository.dataSource.purchaseDao
            .insertAll(purchases?.map { PurchaseRecord(
                purchaseToken = it.purchaseToken,
                userId = it.userId,
                uspAppId = it.uspAppId,
                productId = it.productId,
                orderId = it.orderId,
                purchaseTime = it.purchaseTime,
                purchaseStatus = it.purchaseStatus,
                autoRenew = it.autoRenew,
                developerPayload = it.developerPayload,
                platform = it.platform,
                sandbox = it.sandbox,
                consumed = it.consumed,
                purchaseType = it.purchaseType,
                country = it.country,
                currency = it.currency,
                price = it.price,
                expireTime = it.expireTime,
                lastOrderId = it.lastOrderId,
                inTrialPeriod = it.inTrialPeriod,
                introductoryPrice = it.introductoryPrice,
                renewPrice = it.renewPrice,
                graceExpireTime = it.graceExpireTime,
                renewTime = it.renewTime,
                discountRenewTime = it.discountRenewTime,
                priceChange = it.priceChange,
                subGroupId = it.subGroupId,
                linkedPurchasedToken = it.linkedPurchasedToken
            ) })
    }
}
