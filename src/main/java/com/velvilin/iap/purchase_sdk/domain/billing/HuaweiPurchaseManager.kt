/*
 * Implements the SDK's StorePlatform on top of Huawei IAP. Availability checks, price lookups,
 * purchase launch, consumption and owned-purchase queries each wrap an IapClient Task and report
 * through ReceivedDataListener callbacks via small listener classes. A purchase happens in two
 * steps. First, launchPurchaseFlow saves the caller's listener, user id and product type in fields
 * and requests a purchase intent. Later the outcome arrives as an Intent in onSuccess, which reads
 * those fields to build the result. Sandbox mode skips the store for consumption and for results
 * delivered as sandbox intents.
 */
package com.velvilin.iap.purchase_sdk.domain.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.Task
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.iap.entity.PurchaseResultInfo
import com.velvilin.iap.purchase_sdk.R
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListenerHandler
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.domain.model.PlatformType
import com.velvilin.iap.purchase_sdk.domain.model.SandboxKeys
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.PriceInfo
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseState
import com.velvilin.iap.purchase_sdk.model.UpgradeDowngradeInfo
import com.velvilin.iap.purchase_sdk.model.huaweiPurchaseResponseToPurchaseState
import com.velvilin.iap.purchase_sdk.model.huaweiToProductType
import com.velvilin.iap.purchase_sdk.model.productTypeToHuawei
import com.velvilin.iap.purchase_sdk.model.toUspServiceType
import com.velvilin.iap.purchase_sdk.util.PurchaseUtils
import org.json.JSONObject

/**
 * Implements PurchaseResultListener with untyped values so the manager can be passed to
 * PurchaseResultListenerHandler below. onSuccess expects an Intent or null, and onError expects an
 * Exception.
 */
internal class HuaweiPurchaseManager(
    private val context: Context,
    private val iapClient: IapClient
) : PurchaseResultListener<Any?, Any?>, StorePlatform {

    /**
     * Holds the type of the purchase in progress. It starts as CONSUMABLE and is replaced on every
     * launchPurchaseFlow, so a result is tagged with whatever value is current when it arrives.
     */
    private var productType: ProductType = ProductType.CONSUMABLE
    /**
     * Set only by launchPurchaseFlow, and read by onSuccess. If onSuccess runs before the first
     * launch, reading it throws UninitializedPropertyAccessException. A later launch replaces it,
     * so results go to the most recent caller.
     */
    private lateinit var purchaseResultListener: PurchaseResultListener<Any, GenericError>
    /**
     * The user id from the latest launch, stamped onto sandbox results and parsed purchases. It
     * follows the same lateinit rule as the listener.
     */
    private lateinit var userId: String

    /**
     * Only logs the error. It casts the error to Exception to get its localized message, and no
     * listener is notified.
     */
    override fun onError(error: Any?) {
        Log.d("GenericError", (error as Exception).localizedMessage)
    }

    /**
     * Decodes the purchase outcome Intent. The outer try turns any unexpected exception into a
     * PurchaseError carrying that exception's message, for example a success value that is not an
     * Intent.
     */
    override fun onSuccess(success: Any?) {
        try {
            when (success) {
                // A null result means no data came back, and it is reported with the generic
                // PurchaseError description.
                null -> {
                    purchaseResultListener.onError(
                        GenericError(
                            GenericErrorCode.PurchaseError,
                            GenericErrorCode.PurchaseError.description
                        )
                    )
                }
                else ->
                    when ((success as Intent).action) {
                        "sandboxtestuser" -> {
                            // Sandbox results bypass the store parser, and the product id and
                            // state come from extras keyed by the SandboxKeys names. The string
                            // template turns a missing product id into the text "null". A missing
                            // or non-PurchaseState state fails the cast and falls through to the
                            // outer catch.
                            purchaseResultListener.onSuccess(
                                PurchaseResults.createSandboxResult(
                                    userId, PlatformType.Huawei,
                                    "${success.getStringExtra(SandboxKeys.PRODUCTID.name)}",
                                    productType,
                                    success.getSerializableExtra(SandboxKeys.PURCHASESTATE.name) as PurchaseState
                                )
                            )
                        }
                        else -> {
                            val prodType = productType
                            // parsePurchaseResultInfoFromIntent extracts the store's return code,
                            // purchase data and error message. The branches below map the return
                            // code to SDK results.
                            val result: PurchaseResultInfo =
                                iapClient.parsePurchaseResultInfoFromIntent(success)
                            when (result.returnCode) {
                                -1 ->
                                    purchaseResultListener.onError(
                                        GenericError(
                                            GenericErrorCode.StoreProblemError,
                                            GenericErrorCode.StoreProblemError.description
                                        )
                                    )
                                // Purchase succeeded
                                0 -> {
                                    // The localized success text becomes part of the PurchaseState
                                    // built from code 0 below.
                                    val successMessage = context.getString(R.string.you_have_bought_the_product_successfully)
                                    try {
                                        // inAppPurchaseData is a JSON string, and PurchaseUtils
                                        // maps it to a PurchaseInfo using the saved userId and the
                                        // copied type. Malformed JSON is reported through the
                                        // inner catch as IllegalStateException, not as the outer
                                        // PurchaseError.
                                        val purchaseInfo = JSONObject(result.inAppPurchaseData).let {
                                            PurchaseUtils.huaweiPurchaseToPurchaseInfo(it, userId,prodType)
                                        }
                                        // On this path the result always holds exactly one
                                        // purchase.
                                        purchaseResultListener.onSuccess(
                                            com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo(
                                                arrayListOf(
                                                    purchaseInfo
                                                ),
                                                0.huaweiPurchaseResponseToPurchaseState(
                                                    successMessage
                                                )
                                            )
                                        )
                                    } catch (e: Exception) {
                                        purchaseResultListener.onError(
                                            GenericError(
                                                GenericErrorCode.IllegalStateException,
                                                e.localizedMessage
                                            )
                                        )
                                    }
                                }
                                // Product already owned
                                60051 ->
                                    purchaseResultListener.onError(
                                        GenericError(
                                            GenericErrorCode.AlreadyOwned,
                                            GenericErrorCode.AlreadyOwned.description
                                        )
                                    )
                                // Canceled by the user
                                60000 ->
                                    purchaseResultListener.onError(
                                        GenericError(
                                            GenericErrorCode.PurchaseCanceledByUserError,
                                            GenericErrorCode.PurchaseCanceledByUserError.description
                                        )
                                    )
                                // Both codes are reported as InvalidProductError with the store's
                                // own errMsg instead of the enum description. Any code not listed
                                // falls to StoreProblemError, also with errMsg.
                                60003,
                                60006 ->
                                    purchaseResultListener.onError(
                                        GenericError(
                                            GenericErrorCode.InvalidProductError,
                                            result.errMsg
                                        )
                                    )
                                else ->
                                    purchaseResultListener.onError(
                                        GenericError(
                                            GenericErrorCode.StoreProblemError,
                                            result.errMsg
                                        )
                                    )
                            }
                        }
                    }
            }
        } catch (e: Exception) {
            purchaseResultListener.onError(
                GenericError(
                    GenericErrorCode.PurchaseError,
                    e.localizedMessage
                )
            )
        }
    }

    /**
     * Asks the store whether IAP can be used. EnvReadyListener handles success, and failures are
     * translated into a GenericError here.
     */
    override fun isBillingAvailable(listener: ReceivedDataListener<Boolean, GenericError>) {
        val task: Task<IsEnvReadyResult> = iapClient.isEnvReady()
        task.addOnSuccessListener(EnvReadyListener(listener))
            .addOnFailureListener(object : OnFailureListener {
                override fun onFailure(exception: Exception) {
                    // The default for any failure that is not an IapApiException is
                    // StoreProblemError with the exception's own message.
                    var error = GenericError(
                        GenericErrorCode.StoreProblemError,
                        exception.localizedMessage
                    )
                    // For store API failures the exception's message is dropped and replaced by
                    // one of two localized strings, chosen by the status code.
                    if (exception is IapApiException) {
                        val returnCode: Int = exception.status.statusCode
                        // 60050 is reported as not logged in with a HUAWEI ID, any other code as an unsupported region.
                        error =
                            if (returnCode != 60050) {
                                GenericError(
                                    GenericErrorCode.StoreProblemError,
                                    context.getString(R.string.current_region_doesnot_support_huawei_iap)
                                )
                            } else {
                                GenericError(
                                    GenericErrorCode.LoginProblemError,
                                    context.getString(R.string.not_loggedin_with_huaweiId)
                                )
                            }
                    }
                    listener.onError(error)
                }
            })
    }

    /**
     * Created on the first access to value and reused afterwards. It receives this manager as its
     * listener, so it shares the state that launchPurchaseFlow sets.
     */
    val purchaseResultHandler = lazy {
        PurchaseResultListenerHandler(this)
    }

    /**
     * Starts a purchase, and it must run before a store result can reach onSuccess, because it
     * sets the fields that method reads. The intent callback receives the original productType
     * argument, while this.productType holds the round-tripped value.
     */
    override fun launchPurchaseFlow(
        isSandbox: Boolean,
        userId: String,
        activity: Activity,
        productType: ProductType,
        productId: String,
        upgradeInfo: UpgradeDowngradeInfo?,
        resultListener: PurchaseResultListener<Any, GenericError>
    ) {
        // Saved before the asynchronous request so that onSuccess can use them when the result
        // arrives.
        this.purchaseResultListener = resultListener
        this.userId = userId
        val priceType = productType.productTypeToHuawei()

        // Stored after mapping to the store price type and back, so the type later attached to the
        // purchase is the one derived from the priceType actually sent.
        this.productType = priceType.huaweiToProductType()
        val request = PurchaseIntentReq() // Request object for creating a purchase request.
        request.productId = productId
        request.priceType =
            priceType
        request.developerPayload = "test"

        // Call the createPurchaseIntent API to create a purchase request on the Huawei IAP server.
        val task: Task<PurchaseIntentResult> = iapClient.createPurchaseIntent(request)

        // Check whether the PurchaseIntentResult object for the request has been obtained.
        task.addOnSuccessListener(
            PurchaseIntentSuccessListener(
                isSandbox,
                activity,
                productId,
                productType
            )
        ) // Process exceptions.
            .addOnFailureListener(PurchaseIntentFailureListener(resultListener))
    }

    /**
     * Consumes a purchased item by its token and reports that same token back on success.
     */
    override fun consumePurchase(
        isSandbox: Boolean, purchaseToken: String,
        listener: ReceivedDataListener<String, GenericError>
    ) {
        // In sandbox mode no IAP call is made, and the token is reported as consumed at once.
        if (isSandbox) {
            listener.onSucceeded(purchaseToken)
            return
        }
        val req = ConsumeOwnedPurchaseReq()
        req.purchaseToken = purchaseToken
        // Use the token to call the consumeOwnedPurchase method to consume the product.
        val task: Task<ConsumeOwnedPurchaseResult> = iapClient.consumeOwnedPurchase(req)
        // Success and failure go to separate listeners, and ConsumeSuccessListener also receives
        // the token so it can return it.
        task.addOnSuccessListener(ConsumeSuccessListener(listener, purchaseToken))
            .addOnFailureListener(ConsumeFailureListener(listener))
    }

    /**
     * Looks up prices for the given products, starting with non-consumables.
     * NonConsumableInfoListener receives this manager, an empty mutable list, the full product
     * list and the final listener. The companion helpers for consumables, subscriptions and
     * matching also take the manager as an argument.
     */
    override fun queryProductDetails(
        productList: List<Product>,
        listener: ReceivedDataListener<List<Product>, GenericError>
    ) {
        queryNonConsumableProducts(
            productList,
            NonConsumableInfoListener(this, mutableListOf(), productList, listener)
        )
    }

    /**
     * Copies store prices onto product and returns that same mutated object. When the store
     * supplies a price, originalPrice uses the micros value formatted by PurchaseUtils. Otherwise
     * both originalPrice and price fall back to the product's defaultPrice. The currency fills
     * both currency slots of PriceInfo.
     */
    override fun resolveProduct(product: Product, platformProduct: Any): Product {
        val productInfo = platformProduct as ProductInfo

        if (productInfo.price != null) {
            product.originalPrice =
                PriceInfo(
                    productInfo.currency,
                    productInfo.currency,
                    PurchaseUtils.toPriceString(productInfo.microsPrice)
                )
            product.price = productInfo.price
        } else {
            product.originalPrice = PriceInfo(
                productInfo.currency,
                productInfo.currency,
                product.defaultPrice.price
            )
            product.price = product.defaultPrice.price
        }

        // The introductory and trial periods are always overwritten, even with null. disPrice and
        // promotionalPrice change only when a special price exists, and otherwise keep their
        // earlier values.
        product.introductoryPeriod = productInfo.subSpecialPeriod
        if (productInfo.subSpecialPrice != null) {
            product.disPrice = PriceInfo(
                productInfo.currency,
                productInfo.currency, PurchaseUtils.toPriceString(
                    productInfo.subSpecialPriceMicros
                )
            )
            product.promotionalPrice = productInfo.subSpecialPrice
        }
        product.trialPeriod = productInfo.subFreeTrialPeriod
        return product
    }

    /**
     * OwnedNonConsumableListener receives this manager, the userId, two new mutable lists and the
     * caller's listener.
     */
    override fun queryPurchases(
        userId: String,
        listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>
    ) {
        // Owned non-consumables (price type 1) first, then consumables and subscriptions.
        queryOwnedPurchases(1, OwnedNonConsumableListener(this, mutableListOf(), userId, mutableListOf(), listener))
    }

    /**
     * Keeps only products whose purchaseType equals the non-consumable service type. If none
     * match, queryProductInfo returns an empty list without calling the store.
     */
    private fun queryNonConsumableProducts(
        list: List<Product>,
        listener: ReceivedDataListener<List<ProductInfo>, GenericError>
    ) {
        val nonConsumables = mutableListOf<Product>()
        list.forEach {
            if (it.purchaseType == ProductType.NONCONSUMABLE.toUspServiceType()) {
                nonConsumables.add(it)
            }
        }
        queryProductInfo(nonConsumables, ProductType.NONCONSUMABLE, listener)
    }

    /**
     * Static helpers that take the manager explicitly instead of using this. Each one filters or
     * queries a single product type, or matches store results back to products.
     */
    companion object {
        fun queryConsumables(
            manager: HuaweiPurchaseManager,
            list: List<Product>,
            listener: ReceivedDataListener<List<ProductInfo>, GenericError>
        ) {
            val consumables = mutableListOf<Product>()
            list.forEach {
                if (it.purchaseType == ProductType.CONSUMABLE.toUspServiceType()) {
                    consumables.add(it)
                }
            }
            manager.queryProductInfo(consumables, ProductType.CONSUMABLE, listener)
        }

        fun querySubscriptions(
            manager: HuaweiPurchaseManager,
            list: List<Product>,
            listener: ReceivedDataListener<List<ProductInfo>, GenericError>
        ) {
            val subs = mutableListOf<Product>()
            list.forEach {
                if (it.purchaseType == ProductType.SUBSCRIPTION.toUspServiceType()) {
                    subs.add(it)
                }
            }
            manager.queryProductInfo(subs, ProductType.SUBSCRIPTION, listener)
        }

        /**
         * Joins store results back to the SDK products by productId. The output follows the order
         * of list, and each ProductInfo adds at most one product: the first one with that id.
         * Products with no matching info are dropped. Example: products A, B, C with infos for C
         * and A give C then A, both priced by resolveProduct, and B is left out.
         */
        fun matchProductInfo(
            manager: HuaweiPurchaseManager,
            productList: List<Product>,
            list: List<ProductInfo>
        ): List<Product> {
            if (list.isEmpty()) {
                return listOf()
            }
            val matchedProducts = mutableListOf<Product>()
            for (info in list) {
                for (product in productList) {
                    if (product.productId == info.productId) {
                        manager.resolveProduct(product, info)
                        matchedProducts.add(product)
                        break
                    }
                }
            }
            return matchedProducts
        }

        /**
         * Queries owned purchases with store price type 0. The listener receives a list of
         * strings.
         */
        fun queryOwnedConsumables(
            manager: HuaweiPurchaseManager,
            listener: ReceivedDataListener<List<String>, GenericError>
        ) {
            manager.queryOwnedPurchases(0, listener)
        }

        /**
         * Runs the same owned-purchase query with store price type 2.
         */
        fun queryOwnedSubscriptions(
            manager: HuaweiPurchaseManager,
            listener: ReceivedDataListener<List<String>, GenericError>
        ) {
            manager.queryOwnedPurchases(2, listener)
        }
    }

    /**
     * Requests store details for all the given products in one call. A single priceType, derived
     * from productType, covers the whole request, so callers pass a list already filtered to that
     * type.
     */
    fun queryProductInfo(
        productList: List<Product>,
        productType: ProductType,
        listener: ReceivedDataListener<List<ProductInfo>, GenericError>
    ) {
        // An empty list gets an immediate empty success and no store request is made.
        if (productList.isEmpty()) {
            listener.onSucceeded(listOf())
            return
        }
        val productIds = mutableListOf<String>()
        productList.forEach {
            productIds.add(it.productId)
        }
        //call query Product Info method
        val req = ProductInfoReq()
        req.productIds = productIds
        req.priceType = productType.productTypeToHuawei()
        val task: Task<ProductInfoResult> = iapClient.obtainProductInfo(req)
        task.addOnSuccessListener(ProductInfoSuccessListener(listener))
            .addOnFailureListener(ProductInfoFailureListener(listener))
    }

    /**
     * Fetches owned purchases for one store price type. The Owned purchase listeners deliver
     * either a list of strings or the failure.
     */
    private fun queryOwnedPurchases(
        priceType: Int,
        listener: ReceivedDataListener<List<String>, GenericError>
    ) {
        val req = OwnedPurchasesReq()
        req.priceType = priceType
        val task = iapClient.obtainOwnedPurchases(req)
        task.addOnSuccessListener(OwnedPurchasesSuccessListener(listener))
            .addOnFailureListener(OwnedPurchasesFailureListener(listener))
    }
}
