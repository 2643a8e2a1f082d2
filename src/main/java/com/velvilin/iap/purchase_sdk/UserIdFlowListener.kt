package com.velvilin.iap.purchase_sdk

import android.content.Intent
import android.util.Log

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.util.DateUtils
import com.velvilin.iap.purchase_sdk.util.PurchaseUtils

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

/**
 * Listener for retrieving user ID and comparing current purchases with those stored in the backend.
 */
class UserIdFlowListener(
    private val client: PurchaseClient, // The client initiating the user ID retrieval process
    private val currentPurchasesFromApi: Ref.ObjectRef<List<PurchaseInfo>> , // Purchases fetched from the API
    private val currentPurchasesFromBackend: List<PurchaseInfo>, // Purchases stored in the backend
    private val tokenList: Ref.ObjectRef<MutableList<String>>, // List of purchase tokens
    private val listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>, // Listener to handle the final purchase data
) : ReceivedDataListener<String, GenericError> {

    /**
     * A failed user ID lookup is reported as success with an empty list, so callers see it the
     * same as having no purchases.
     */
    override fun onError(error: GenericError) {
        Log.d(TAG, error.toString()) // Log any error encountered during the process
        listener.onSucceeded(emptyList()) // Return an empty list in case of an error
    }

    override fun onSucceeded(userId: String) {
        // With an inactive scope nothing is launched and the listener is never called.
        if (client.isScopeActive()) {
            val job = client.coroutineScope.launch(client.handler) {
                // Query the purchases for the given user ID
                client.queryPurchases(userId, object : ReceivedDataListener<List<PurchaseInfo>, GenericError> {
                    override fun onError(error: GenericError) {
                        Log.d(TAG, error.toString()) // Log any error encountered
                        listener.onSucceeded(emptyList()) // Return an empty list in case of an error
                    }

                    override fun onSucceeded(data: List<PurchaseInfo>) {
                        // Written through the shared ObjectRef so holders of the same reference
                        // see the fetched list.
                        currentPurchasesFromApi.element = data // Store fetched purchases from the API

                        // Log the purchases fetched from the API
                        if (currentPurchasesFromApi.element.isNotEmpty()) {
                            Log.d(TAG, "CurrentPurchasesFromApi: ${currentPurchasesFromApi.element.size}")
                            for (purchase in currentPurchasesFromApi.element) Log.d(TAG, "PLATFORM - PurchaseToken: ${purchase.purchaseToken}")
                        }

                        // Check if there are purchases stored in the backend
                        if (currentPurchasesFromBackend.isNotEmpty()) {
                            Log.d(TAG, "CurrentPurchasesFromBackend: ${currentPurchasesFromBackend.size}")
                        }

                        // Add purchase tokens and set the user ID for the purchases fetched from the API
                        if (currentPurchasesFromApi.element.isNotEmpty()) {
                            // Each API purchase has its token appended to the shared list and is
                            // stamped with this userId before the comparison below.
                            for (purchase in currentPurchasesFromApi.element) {
                                tokenList.element.add(purchase.purchaseToken)
                                purchase.userId = userId
                            }
                        }

                        // Logic for handling subscription price changes (if any)
                        val dayCount = if (client.platformServiceType == PlatformServiceType.HMS) 10 else 7

                        if (currentPurchasesFromBackend.isNotEmpty()) {
                            currentPurchasesFromBackend.forEach { purchaseFromBackend ->
                                val priceChange = purchaseFromBackend.priceChange
                                val expireTime = purchaseFromBackend.expireTime

                                if (priceChange != null && expireTime != null && priceChange.enableNotify) {
                                    val priceChangeTime = priceChange.priceChangeTime
                                    // dayCount is 10 for HMS and 7 otherwise, so 7 days gives
                                    // 604,800,000 ms.
                                    val dayInMillis = TimeUnit.MILLISECONDS.convert(dayCount.toLong(), TimeUnit.DAYS)

                                    // Prompt only if not yet notified, expiry is at least dayCount
                                    // days after the price change, and expiry is at most 14 days
                                    // from now. With HMS, a change on day 0, expiry on day 12 and
                                    // now on day 1 gives 12 ≥ 10 and 11 ≤ 14, so it prompts. A
                                    // past expiry also passes the 14-day test.
                                    if (!priceChange.notifyState && expireTime.toLong().minus(priceChangeTime) >= dayInMillis && expireTime.toLong()
                                            .minus(DateUtils.currentTimeMillis()) <= TimeUnit.MILLISECONDS.convert(14, TimeUnit.DAYS)
                                    ) {
                                        // NEW_TASK is needed because this starts from the
                                        // Application context. One activity starts per qualifying
                                        // backend purchase.
                                        client.application.startActivity(
                                            SubscriptionPriceChangeActivity.newIntent(client.application.applicationContext)
                                                .putExtra(KEY_PURCHASE_INFO, purchaseFromBackend)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        )
                                    }
                                }
                            }
                        }

                        // Compare purchases from the backend and API: either return the backend purchases
                        // or look up the user ID by the purchase tokens
                        if ((currentPurchasesFromApi.element.isEmpty() && currentPurchasesFromBackend.isEmpty()) ||
                            (PurchaseUtils.isAnonymousUser(userId) && currentPurchasesFromApi.element.isEmpty() && currentPurchasesFromBackend.isNotEmpty()) ||
                            (currentPurchasesFromBackend.containsAll(currentPurchasesFromApi.element) &&
                                    currentPurchasesFromBackend.size >= currentPurchasesFromApi.element.size)
                        ) {
                            // The backend list is returned when both lists are empty, when an
                            // anonymous user has only backend purchases, or when the backend holds
                            // every API purchase by equals.
                            listener.onSucceeded(currentPurchasesFromBackend)
                        } else if ((PurchaseUtils.isAnonymousUser(userId) && currentPurchasesFromApi.element.isEmpty() && currentPurchasesFromBackend.isNotEmpty()) ||
                            ((currentPurchasesFromApi.element.isEmpty() || currentPurchasesFromBackend.isNotEmpty()) &&
                                    (!currentPurchasesFromApi.element.containsAll(currentPurchasesFromBackend) ||
                                            currentPurchasesFromApi.element.size <= currentPurchasesFromBackend.size))
                        ) {
                            // Every case not handled above also returns the backend list. Token
                            // lookup is reached only when the API list is non-empty and either the
                            // backend is empty or the API list contains all backend purchases and
                            // is strictly larger.
                            listener.onSucceeded(currentPurchasesFromBackend)
                        } else {
                            // Retrieve the user ID using purchase tokens if necessary
                            client.getUserIdByPurchaseTokens(
                                tokenList.element,
                                currentPurchasesFromApi.element,
                                currentPurchasesFromBackend,
                                listener
                            )
                        }
                    }
                })
            }
            // The launched job is handed to the client so its completion is handled there.
            client.invokeJobOnCompletion(job)
        }
    }
}
