/*
 * Writes a list of PurchaseInfo into the purchase history table on the use case's dispatcher,
 * turning each item into a PurchaseHistoryEntity field by field.
 */
package com.velvilin.iap.purchase_sdk.domain.local

import com.velvilin.iap.purchase_sdk.data.local.entity.PurchaseHistoryEntity
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseHistoryRepository
import com.velvilin.iap.purchase_sdk.domain.usecase2.SafeUseCase
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher

class SavePurchaseHistoryUseCase(
    private val repository: PurchaseHistoryRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SafeUseCase<List<PurchaseInfo>?, Unit>(coroutineDispatcher) {

    /**
     * The parameter is named purchases here while the base type names it input; the type allows a
     * null list.
     */
    override suspend fun doWork(purchases: List<PurchaseInfo>?) {
        // A null input reaches insertAll as null rather than as an empty list; otherwise each
        // purchase becomes exactly one entity, so two purchases give two entities passed in a
        // single call.
        repository.dataSource.purchaseHistoryDao.insertAll(
            purchases?.map {
                // Arguments are positional, so their order must match the PurchaseHistoryEntity
                // constructor; a reorder there silently swaps fields of equal type.
                PurchaseHistoryEntity(
                    it.purchaseToken, it.userId, it.uspAppId, it.productId, it.orderId,
                    it.purchaseTime, it.purchaseStatus, it.autoRenew, it.developerPayload,
                    it.platform, it.sandbox, it.consumed, it.purchaseType, it.country,
                    it.currency, it.price, it.expireTime, it.lastOrderId, it.inTrialPeriod,
                    it.introductoryPrice, it.renewPrice, it.graceExpireTime, it.renewTime,
                    it.discountRenewTime, it.priceChange,
                    it.subGroupId, it.linkedPurchasedToken
                )
            }
        )
    }
}
