/*
 * Adapts the SDK's platform-neutral billing calls to a Google Play BillingClient, or to a sandbox
 * activity in sandbox mode. launchPurchaseFlow stores the user id, result listener and product
 * type in shared fields. On the sandbox path, onSuccess later reads the outcome from an Intent. On
 * the Play path, SKU details are fetched and the billing flow is launched, and onPurchasesUpdated
 * then reports purchases using those same fields. Product and ownership queries are chains of
 * nested listeners that run the in-app step first, the subscription step second, and then price
 * the merged results through resolveProduct. isBillingAvailable is the only method here that opens
 * the connection, so it must run before the calls that check isReady.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.SandboxPurchaserActivity
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListenerHandler
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.model.PlatformType
import com.velvilin.iap.purchase_sdk.domain.model.SandboxKeys
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.PriceInfo
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseState
import com.velvilin.iap.purchase_sdk.model.UpgradeDowngradeInfo
import com.velvilin.iap.purchase_sdk.model.googlePurchaseResponseToPurchaseState
import com.velvilin.iap.purchase_sdk.model.googleToProductType
import com.velvilin.iap.purchase_sdk.model.productTypeToGoogle
import com.velvilin.iap.purchase_sdk.model.toProductType
import com.velvilin.iap.purchase_sdk.model.toUspServiceType
import com.velvilin.iap.purchase_sdk.util.PurchaseUtils

/**
 * The manager is itself a PurchaseResultListener for Intent results, which is how sandbox outcomes
 * reach onSuccess. It also implements SandboxPlatform, the interface its overrides come from.
 */
class GooglePurchaseManager(
    private val context: Context,
    private val billingClient: BillingClient,
) : PurchaseResultListener<Intent?, Exception>,
    SandboxPlatform {

    /**
     * Assigned only by launchPurchaseFlow, and only once the client is ready. onSuccess,
     * SkuDetailsFlowListener and onPurchasesUpdated all read it. Being lateinit, reading it before
     * such a launch throws UninitializedPropertyAccessException.
     */
    private lateinit var purchaseResultListener: PurchaseResultListener<Any, GenericError>
    /**
     * Holds the first SKU details returned for the most recent Play launch. onPurchasesUpdated
     * prices every purchase in an update from this one value, so it must be stored before the
     * billing flow starts.
     */
    private lateinit var skuDetail: SkuDetails
    /**
     * Written by both launchPurchaseFlow and queryPurchases, so it holds whichever user id was set
     * last. InAppQueryListener keeps its own copy for the query it serves.
     */
    private lateinit var userId: String
    /**
     * Set by launchPurchaseFlow: the requested type on the sandbox path, its Google round trip
     * otherwise; CONSUMABLE at first.
     */
    private var productType: ProductType = ProductType.CONSUMABLE
    /**
     * Built on first access with this manager passed in, so later reads share one handler
     * instance.
     */
    val purchaseResultHandler: Lazy<PurchaseResultListenerHandler> = lazy {
        PurchaseResultListenerHandler(this)
    }

    /**
     * Exceptions from the Intent channel are only logged under the tag GenericError.
     */
    override fun onError(value: Exception) {
        Log.d("GenericError", value.localizedMessage)
    }

    /**
     * A null Intent is reported to purchaseResultListener as PurchaseError. An Intent whose action
     * is the sandbox action becomes a sandbox result built from its extras, the stored userId and
     * the productType kept by launchPurchaseFlow.
     */
    override fun onSuccess(value: Intent?) {
        if (value == null) {
            // No result data returned
            purchaseResultListener.onError(
                GenericError(
                    errorCode = GenericErrorCode.PurchaseError,
                    errorMessage = GenericErrorCode.PurchaseError.description
                )
            )
            return
        }
        val intent = value
        // Only intents with this exact action are read as sandbox results. The PRODUCTID and
        // PURCHASESTATE extras are read by the SandboxKeys names that launchPurchaseFlow uses when
        // it starts the activity.
        if (intent.action == "sandboxtestuser") {
            purchaseResultListener.onSuccess(
                PurchaseResults.createSandboxResult(
                    userId = userId,
                    platformType = PlatformType.Google,
                    productId = intent.getStringExtra(SandboxKeys.PRODUCTID.name).toString(),
                    productType = productType,
                    purchaseStateResult = intent.getSerializableExtra(SandboxKeys.PURCHASESTATE.name) as PurchaseState
                )
            )
        }
    }

    /**
     * When the client is already ready, the answer is true at once. Otherwise a connection is
     * started and the setup result becomes the answer: true only for response code OK, and false,
     * still delivered through onSucceeded, for any other code. If the service disconnects later,
     * the same listener also gets an error, so one call can produce two callbacks.
     */
    override fun isBillingAvailable(listener: ReceivedDataListener<Boolean, GenericError>) {
        if (!billingClient.isReady) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    try {
                        // Any IllegalArgumentException thrown while reporting the setup result is
                        // turned into a StoreProblemError with the localized not-available
                        // message, instead of propagating out of the billing callback.
                        listener.onSucceeded(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                    } catch (ex: IllegalArgumentException) {
                        listener.onError(
                            GenericError(
                                errorCode = GenericErrorCode.StoreProblemError,
                                errorMessage = context.getString(R.string.google_play_services_not_available)
                            )
                        )
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // The connection is closed before the error is raised so that a later
                    // isBillingAvailable finds isReady false and reconnects.
                    try {
                        billingClient.endConnection()
                    } catch (ex: IllegalArgumentException) {
                        // The disconnect is reported below either way
                    } finally {
                        listener.onError(
                            GenericError(
                                errorCode = GenericErrorCode.PlatformServiceDisconnected,
                                errorMessage = context.getString(R.string.billing_service_disconnected)
                            )
                        )
                    }
                }
            })
        } else {
            // A ready client is reported as available without contacting Play again.
            listener.onSucceeded(true)
        }
    }

    /**
     * Starts one purchase. On the sandbox path, SandboxPurchaserActivity is opened with the
     * product id, type and the GMS platform name as extras, and Play is not called. On the Play
     * path, details for the single productId are queried, and SkuDetailsFlowListener launches the
     * flow, with upgradeInformation turning it into a subscription replacement when present.
     */
    override fun launchPurchaseFlow(
        sandbox: Boolean,
        userId: String,
        activity: Activity,
        productType: ProductType,
        productId: String,
        upgradeInformation: UpgradeDowngradeInfo?,
        resultListener: PurchaseResultListener<Any, GenericError>
    ) {
        // userId is stored before the readiness check, so it changes even when no flow is
        // launched. The result listener, by contrast, is only replaced once the client is ready.
        this.userId = userId
        if (!billingClient.isReady) return
        this.purchaseResultListener = resultListener
        if (sandbox) {
            // The sandbox path keeps the requested type exactly as given, with no Google mapping
            // applied.
            this.productType = productType
            activity.startActivity(
                Intent(
                    activity,
                    SandboxPurchaserActivity::class.java
                ).putExtra(SandboxKeys.PRODUCTID.name, productId)
                    .putExtra(SandboxKeys.PRODUCTTYPE.name, productType)
                    .putExtra(SandboxKeys.PLATFORM.name, PlatformServiceType.GMS.name)
            )
        } else {
            val googleProductType = productType.productTypeToGoogle()
            // Round trip through the Google type keeps the stored type to one the mapping can
            // express; onPurchasesUpdated reports this value.
            this.productType = googleProductType.googleToProductType()
            // A one-element SKU list is sent, so SkuDetailsFlowListener uses the first returned
            // entry as the product being bought.
            billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().let { params ->
                    params.setSkusList(arrayListOf(productId)).setType(googleProductType)
                    params.build()
                },
                SkuDetailsFlowListener(upgradeInformation, activity)
            )
        }
    }

    /**
     * In sandbox mode, the token is echoed back as consumed without contacting Play. Otherwise the
     * consumption goes through consumeAsync when the client is ready, and ConsumeResponseHandler
     * maps the outcome.
     */
    override fun consumePurchase(
        sandbox: Boolean,
        purchaseToken: String,
        listener: ReceivedDataListener<String, GenericError>
    ) {
        if (sandbox) {
            listener.onSucceeded(purchaseToken)
        } else {
            if (billingClient.isReady) {
                val consumeParams =
                    ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                // The handler keeps the requested token so it can return that token on success.
                billingClient.consumeAsync(consumeParams, ConsumeResponseHandler(listener, purchaseToken))
            }
        }
    }

    /**
     * Prices a product list in two chained queries that share one accumulator:
     * googleInAppProductDetails first gathers in-app details, then subscription details, and the
     * combined list is matched back to the products. For example, p1 with purchaseType "1" and p2
     * with "2" cause an INAPP query for [p1] and then a SUBS query for [p2], and the listener
     * receives the priced p1 and p2.
     */
    override fun queryProductDetails(
        productList: List<Product>,
        listener: ReceivedDataListener<List<Product>, GenericError>
    ) {
        val googleInAppProductDetails = mutableListOf<SkuDetails>()
        queryInAppDetails(
            productList,
            PurchaseMergeListener(googleInAppProductDetails, productList, listener)
        )
    }

    private fun queryInAppDetails(
        productList: List<Product>,
        listener: ReceivedDataListener<List<SkuDetails>, GenericError>
    ) {
        // Every product whose purchaseType is not "2" is asked for as INAPP.
        // querySubscriptionDetails takes the complementary set, so each product is queried exactly
        // once.
        val inAppProducts = productList.filter {
            it.purchaseType != "2"
        }
        querySkuDetails(inAppProducts, BillingClient.SkuType.INAPP, listener)
    }

    /**
     * Fetches details for the given products as one SKU type and hands them to
     * SkuDetailsQueryListener. Because that listener turns every failure into an empty success,
     * the chain always goes on to its next step.
     */
    private fun querySkuDetails(
        productList: List<Product>,
        @BillingClient.SkuType skuType: String,
        listener: ReceivedDataListener<List<SkuDetails>, GenericError>
    ) {
        // An empty list is answered at once with an empty success, so a step with nothing to query
        // still advances the chain without a Play call.
        if (productList.isEmpty()) {
            listener.onSucceeded(emptyList())
            return
        }
        val skuList = mutableListOf<String>()
        // Ids are collected in input order; duplicates are passed on as they are.
        productList.forEach { skuList.add(it.productId) }
        billingClient.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder().let { params ->
                params.setSkusList(skuList).setType(skuType)
                params.build()
            },
            SkuDetailsQueryListener(listener)
        )
    }

    /**
     * Copies Play pricing onto the given product and returns that same object. The value must be
     * SkuDetails, because the cast throws ClassCastException otherwise. Both currency fields of
     * each PriceInfo receive priceCurrencyCode.
     */
    override fun resolveProduct(product: Product, value: Any): Product {
        return with(value as SkuDetails) {
            // When Play gives no formatted price, the product's own default price fills both
            // originalPrice and price, keeping the SkuDetails currency code.
            if (price != null) {
                product.originalPrice =
                    PriceInfo(priceCurrencyCode, priceCurrencyCode, PurchaseUtils.toPriceString(priceAmountMicros))
                product.price = price
            } else {
                product.originalPrice =
                    PriceInfo(priceCurrencyCode, priceCurrencyCode, product.defaultPrice.price)
                product.price = product.defaultPrice.price
            }
            product.introductoryPeriod = introductoryPricePeriod
            // The discount and promotional fields are only set when an introductory price exists;
            // otherwise the values already on the product are kept.
            introductoryPrice?.run {
                product.disPrice = PriceInfo(
                    priceCurrencyCode,
                    priceCurrencyCode,
                    PurchaseUtils.toPriceString(introductoryPriceAmountMicros)
                )
                product.promotionalPrice = introductoryPrice
            }
            product.trialPeriod = freeTrialPeriod
            product
        }
    }

    /**
     * Collects everything the user owns, with fresh accumulators for each call. In-app purchases
     * are read first, then subscriptions, and each purchase's first SKU becomes a Product. If
     * anything is owned, queryProductDetails prices those products and PurchaseInfoBuilder returns
     * one PurchaseInfo per matched purchase. Errors along the chain end as an empty success rather
     * than onError.
     */
    override fun queryPurchases(
        userId: String,
        listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>
    ) {
        this.userId = userId
        val ownedPurchases: MutableList<Purchase> = mutableListOf()
        val allProducts: MutableList<Product> = mutableListOf()
        val purchaseInformationList: MutableList<PurchaseInfo> = mutableListOf()

        queryPurchasesByType(
            BillingClient.SkuType.INAPP,
            InAppQueryListener(ownedPurchases, allProducts, listener, userId, purchaseInformationList)
        )
    }

    /**
     * Reads cached purchases of one type through the synchronous queryPurchases call. Every branch
     * calls onSucceeded, with an empty list for any response code other than OK, so callers never
     * receive onError from here.
     */
    private fun queryPurchasesByType(
        @BillingClient.SkuType productType: String,
        listener: ReceivedDataListener<List<Purchase>, GenericError>
    ) {
        with(billingClient.queryPurchases(productType)) {
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // An OK result with a null list is reported as empty.
                    listener.onSucceeded(purchasesList ?: emptyList())
                }
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    Log.e("Query Product Error", PurchaseCode.DeveloperError.description)
                    listener.onSucceeded(emptyList())
                }
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    Log.e("Query Product Error", PurchaseCode.InvalidProductError.description)
                    listener.onSucceeded(emptyList())
                }
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    Log.e("Query Product Error", PurchaseCode.ServiceUnavailable.description)
                    listener.onSucceeded(emptyList())
                }
                else -> {
                    Log.e("Query Product Error", billingResult.debugMessage)
                    listener.onSucceeded(emptyList())
                }
            }
        }
    }

    private fun launchBillingFlow(activity: Activity, flowParams: BillingFlowParams) {
        billingClient.launchBillingFlow(activity, flowParams).responseCode
    }

    /**
     * Selects exactly the products whose purchaseType is "2" and queries them as SUBS, the
     * complement of queryInAppDetails.
     */
    private fun querySubscriptionDetails(
        productList: List<Product>,
        listener: ReceivedDataListener<List<SkuDetails>, GenericError>
    ) {
        val subscriptionProducts = productList.filter {
            it.purchaseType == "2"
        }
        querySkuDetails(subscriptionProducts, BillingClient.SkuType.SUBS, listener)
    }

    /**
     * The SUBS counterpart of the in-app purchase read, sharing queryPurchasesByType's rule that
     * failures become empty successes.
     */
    private fun querySubscriptions(listener: ReceivedDataListener<List<Purchase>, GenericError>) {
        queryPurchasesByType(BillingClient.SkuType.SUBS, listener)
    }

    /**
     * Walks the details rather than the products, so the result follows the order in which details
     * arrive, and products Play did not return are dropped. Each detail is paired with the first
     * product whose id matches its sku, and that product is priced in place. For example, products
     * [A, B] with details [B] give [B] priced. Empty details give an empty list even when products
     * exist.
     */
    private fun matchProductsToDetails(
        allProducts: List<Product>,
        allSkuDetails: List<SkuDetails>
    ): List<Product> {
        return when {
            allSkuDetails.isEmpty() -> {
                emptyList()
            }
            else -> allSkuDetails.mapNotNull { skuDetails ->
                allProducts.firstOrNull { product ->
                    product.productId == skuDetails.sku
                }?.apply {
                    resolveProduct(this, skuDetails)
                }
            }.toMutableList()
        }
    }

    /**
     * Purchase Launcher Handler
     * */
    private inner class SkuDetailsFlowListener(
        private val information: UpgradeDowngradeInfo?,
        private val activity: Activity
    ) : SkuDetailsResponseListener {
        /**
         * Handles the details query made by launchPurchaseFlow. An OK result with at least one
         * entry launches the flow. An OK result with no entries, or ITEM_UNAVAILABLE, is reported
         * as InvalidProductError, and any other code is reported as PurchaseError carrying Play's
         * debug message.
         */
        override fun onSkuDetailsResponse(
            billingResult: BillingResult,
            skuDetailsList: MutableList<SkuDetails>?
        ) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    when {
                        skuDetailsList.isNullOrEmpty() -> {
                            purchaseResultListener.onError(
                                GenericError(
                                    errorCode = GenericErrorCode.InvalidProductError,
                                    errorMessage = GenericErrorCode.InvalidProductError.description
                                )
                            )
                        }
                        else -> {
                            // skuDetail is stored before launching because onPurchasesUpdated
                            // builds its product and price from it.
                            skuDetail = skuDetailsList.first()
                            if (information == null) {
                                launchBillingFlow(
                                    activity,
                                    BillingFlowParams.newBuilder().apply {
                                        setSkuDetails(skuDetail)
                                    }.build()
                                )
                            } else {
                                launchBillingFlow(
                                    activity, BillingFlowParams.newBuilder().apply {
                                        // Replacing an owned product needs its purchase token
                                        // plus the proration mode for the switch.
                                        setSubscriptionUpdateParams(
                                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                                .setOldSkuPurchaseToken(information.oldPurchaseToken)
                                                .setReplaceSkusProrationMode(information.prorationMode).build()
                                        )
                                        setSkuDetails(skuDetail)
                                    }.build()
                                )
                            }
                        }
                    }
                }
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    purchaseResultListener.onError(
                        GenericError(
                            errorCode = GenericErrorCode.InvalidProductError,
                            errorMessage = GenericErrorCode.InvalidProductError.description
                        )
                    )
                }
                else -> {
                    purchaseResultListener.onError(
                        GenericError(
                            errorCode = GenericErrorCode.PurchaseError,
                            errorMessage = billingResult.debugMessage
                        )
                    )
                }
            }
        }
    }

    /**
     * Turns a Play purchase update into a result for purchaseResultListener. It relies on
     * skuDetail, userId and productType having been set by an earlier Play launch. A failure code
     * maps to a GenericError code: USER_CANCELED, ITEM_ALREADY_OWNED and ITEM_UNAVAILABLE each get
     * their own, while every other code, including OK with a null list, becomes PurchaseError with
     * the debug message.
     */
    fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        when {
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                val successMessage = context.getString(R.string.you_have_bought_the_product_successfully)
                // Every purchase in the update is priced from the same skuDetail, so all entries
                // share one product, price and currency, whatever SKUs the purchases carry.
                val purchaseInfoList = purchases.map { purchase ->
                    val product = resolveProduct(Product(skuDetail.sku, skuDetail.type), skuDetail)
                    PurchaseUtils.googlePurchaseToPurchaseInfo(
                        purchase,
                        userId,
                        productType,
                        skuDetail.priceCurrencyCode,
                        skuDetail.priceCurrencyCode,
                        product.originalPrice?.price,
                        product.disPrice?.price
                    )
                }.toMutableList()
                purchaseResultListener.onSuccess(
                    PurchaseResultInfo(
                        purchaseInfoList,
                        BillingClient.BillingResponseCode.OK.googlePurchaseResponseToPurchaseState(successMessage)
                    )
                )
            }
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                purchaseResultListener.onError(
                    GenericError(
                        errorCode = GenericErrorCode.PurchaseCanceledByUserError,
                        errorMessage = GenericErrorCode.PurchaseCanceledByUserError.description
                    )
                )
            }
            billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchaseResultListener.onError(
                    GenericError(
                        errorCode = GenericErrorCode.AlreadyOwned,
                        errorMessage = GenericErrorCode.AlreadyOwned.description
                    )
                )
            }
            billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                purchaseResultListener.onError(
                    GenericError(
                        errorCode = GenericErrorCode.InvalidProductError,
                        errorMessage = GenericErrorCode.InvalidProductError.description
                    )
                )
            }
            else -> {
                purchaseResultListener.onError(
                    GenericError(
                        errorCode = GenericErrorCode.PurchaseError,
                        errorMessage = billingResult.debugMessage
                    )
                )
            }
        }
    }

    /**
     * Maps a consume result for consumePurchase. Every failure uses the ConsumeError code, with
     * the message chosen by response code, and unlisted codes get the StoreProblemError
     * description.
     */
    private class ConsumeResponseHandler(
        private val listener: ReceivedDataListener<String, GenericError>,
        private val purchaseToken: String,
    ) : ConsumeResponseListener {
        override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // The token reported is the one that was requested, not the outToken Play
                    // passes back.
                    listener.onSucceeded(purchaseToken)
                }
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    listener.onError(
                        GenericError(
                            errorCode = GenericErrorCode.ConsumeError,
                            errorMessage = PurchaseCode.DeveloperError.description
                        )
                    )
                }
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    listener.onError(
                        GenericError(
                            errorCode = GenericErrorCode.ConsumeError,
                            errorMessage = PurchaseCode.NotOwned.description
                        )
                    )
                }
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    listener.onError(
                        GenericError(
                            errorCode = GenericErrorCode.ConsumeError,
                            errorMessage = PurchaseCode.InvalidProductError.description
                        )
                    )
                }
                else -> {
                    listener.onError(
                        GenericError(
                            errorCode = GenericErrorCode.ConsumeError,
                            errorMessage = GenericErrorCode.StoreProblemError.description
                        )
                    )
                }
            }
        }
    }

    /**
     * Feeds SKU detail results into the product chain. Every failure code is logged and reported
     * as an empty success, and an OK result with a null list is also reported as empty, so the
     * receiving step always runs.
     */
    private class SkuDetailsQueryListener(private val listener: ReceivedDataListener<List<SkuDetails>, GenericError>) :
        SkuDetailsResponseListener {
        override fun onSkuDetailsResponse(
            billingResult: BillingResult,
            skuDetailsList: MutableList<SkuDetails>?
        ) {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    listener.onSucceeded(skuDetailsList ?: emptyList())
                }
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    Log.e("Query Product Error", PurchaseCode.DeveloperError.description)
                    listener.onSucceeded(emptyList())
                }
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    Log.e("Query Product Error", PurchaseCode.InvalidProductError.description)
                    listener.onSucceeded(emptyList())
                }
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    Log.e("Query Product Error", PurchaseCode.ServiceUnavailable.description)
                    listener.onSucceeded(emptyList())
                }
                else -> {
                    Log.e("Query Product Error", billingResult.debugMessage)
                    listener.onSucceeded(emptyList())
                }
            }
        }
    }

    /**
     * First step of queryProductDetails. It appends the in-app details to the shared list and
     * starts the subscription query. It is an inner class so it can reach the manager's private
     * query and match methods.
     */
    inner class PurchaseMergeListener(
        private val allSkuDetails: MutableList<SkuDetails>,
        private val allProducts: List<Product>,
        private val listener: ReceivedDataListener<List<Product>, GenericError>,
    ) :
        ReceivedDataListener<List<SkuDetails>, GenericError> {
        override fun onSucceeded(value: List<SkuDetails>) {
            allSkuDetails.addAll(value)
            querySubscriptionDetails(allProducts, ProductListMerger())
        }

        inner class ProductListMerger : ReceivedDataListener<List<SkuDetails>, GenericError> {

            override fun onError(value: GenericError) {
                //Do nothing
            }

            /**
             * The subscription details are appended after the in-app ones, so matched in-app
             * products come first in the result handed to the caller.
             */
            override fun onSucceeded(value: List<SkuDetails>) {
                allSkuDetails.addAll(value)
                listener.onSucceeded(
                    matchProductsToDetails(
                        allProducts,
                        allSkuDetails,
                    )
                )
            }
        }

        override fun onError(value: GenericError) {
            //Do nothing
        }
    }

    /**
     * First step of queryPurchases. It owns the accumulators that later steps share: raw
     * purchases, products built from their SKUs, and the finished PurchaseInfo list. Each in-app
     * purchase becomes a Product from its first SKU only, tagged with the consumable service type.
     */
    inner class InAppQueryListener(
        private val allPurchaseResponse: MutableList<Purchase>,
        private val allProducts: MutableList<Product>,
        private val listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>,
        private val userId: String,
        private val purchaseInfoList: MutableList<PurchaseInfo>
    ) :
        ReceivedDataListener<List<Purchase>, GenericError> {
        override fun onError(value: GenericError) {
            // The caller gets an empty success here, matching the rest of the chain.
            listener.onSucceeded(emptyList())
        }

        override fun onSucceeded(value: List<Purchase>) {
            allPurchaseResponse.addAll(value)
            if (allPurchaseResponse.isNotEmpty()) {
                allPurchaseResponse.forEach { purchase ->
                    allProducts.add(
                        Product(
                            purchase.skus[0],
                            ProductType.CONSUMABLE.toUspServiceType()
                        )
                    )
                }
            }
            // The subscription read runs even when no in-app purchase was found, since an empty
            // result still arrives as a success.
            querySubscriptions(SubscriptionQueryListener())
        }

        inner class SubscriptionQueryListener :
            ReceivedDataListener<List<Purchase>, GenericError> {
            override fun onError(value: GenericError) {
                listener.onSucceeded(emptyList())
            }

            /**
             * Subscription purchases are tagged with the subscription service type. The
             * purchaseType set here decides which SKU query queryProductDetails uses for each
             * product. When neither step found anything, the caller gets an empty list and no
             * detail query is made.
             */
            override fun onSucceeded(value: List<Purchase>) {
                allPurchaseResponse.addAll(value)
                if (value.isNotEmpty()) {
                    value.forEach { purchase ->
                        allProducts.add(
                            Product(
                                purchase.skus[0],
                                ProductType.SUBSCRIPTION.toUspServiceType()
                            )
                        )
                    }
                }
                when {
                    allPurchaseResponse.isEmpty() -> {
                        listener.onSucceeded(emptyList())
                    }
                    else -> {
                        // One queryProductDetails round trip prices every owned purchase.
                        queryProductDetails(
                            allProducts,
                            PurchaseInfoBuilder()
                        )
                    }
                }
            }

            inner class PurchaseInfoBuilder :
                ReceivedDataListener<List<Product>, GenericError> {
                override fun onError(value: GenericError) {
                    listener.onSucceeded(emptyList())
                }

                /**
                 * Pairs each owned purchase with the first priced product whose id equals the
                 * purchase's first SKU. Purchases without a match are left out. The value list is
                 * separate from allProducts, so clearing allProducts first does not empty it. An
                 * empty value keeps the unpriced products. For example, purchases with skus a and
                 * b and details only for a give one PurchaseInfo.
                 */
                override fun onSucceeded(value: List<Product>) {
                    if (value.isNotEmpty()) {
                        allProducts.clear()
                        allProducts.addAll(value)
                    }
                    // allPurchaseResponse always has entries here, because the subscription step
                    // only starts the product query when it does.
                    if (allPurchaseResponse.isNotEmpty()) {
                        allPurchaseResponse.forEach { ownedPurchase ->
                            allProducts.filter { it.productId == ownedPurchase.skus[0] }.firstOrNull()?.let { singleProduct ->
                                purchaseInfoList.add(
                                    PurchaseUtils.googlePurchaseToPurchaseInfo(
                                        ownedPurchase,
                                        userId,
                                        singleProduct.purchaseType.toProductType(),
                                        singleProduct.originalPrice.currency,
                                        singleProduct.originalPrice.currency,
                                        singleProduct.originalPrice?.price,
                                        singleProduct.disPrice?.price
                                    )

                                )
                            }
                        }
                        listener.onSucceeded(purchaseInfoList)
                    }
                }
            }
        }
    }


}
