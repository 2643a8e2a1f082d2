/*
 * Shows a test screen for one product named in the launching intent, looks the product and the
 * user's existing purchases up through PurchaseClient, and sends a PurchaseState back to a
 * listener chosen by platform. onCreate reads the extras, requests products for that id, shows the
 * first match, and only then requests purchases. A matching purchase ends the screen with
 * AlreadyOwned or AlreadyOwnedButNotConsumed, and a lookup error ends it with a failure code. With
 * no matching purchase the button is enabled and a Success result waits in sandboxIntent until the
 * click delivers it. Every result passes through returnPurchaseResult, which fills the shared
 * sandboxIntent and, when finishing, hands it to a listener and closes.
 */
package com.velvilin.iap.purchase_sdk

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.model.SandboxKeys
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseState

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Log tag used when the scope is cancelled in onDestroy.
 */
private const val SANDBOX_TAG = "SandboxPurchaserActvty"

/**
 * This class represents the 'user' screen for sandbox testing purposes
 */

class SandboxPurchaserActivity : AppCompatActivity() {

    /**
     * Stays null when the launching intent has no PRODUCTID extra, and is written back into every
     * result intent.
     */
    var productId: String? = null
    /**
     * SupervisorJob stops one failing child from cancelling its siblings, and Dispatchers.Main
     * runs work on the UI thread.
     */
    private val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
    private val coroutineScope = CoroutineScope(coroutineContext)
    /**
     * Stays CONSUMABLE unless the intent supplies PRODUCTTYPE, and picks which already-owned code
     * is returned.
     */
    var productType = ProductType.CONSUMABLE
    /**
     * Assigned only from the PLATFORM extra, so finishSandboxActivity throws
     * UninitializedPropertyAccessException if the launcher left it out.
     */
    lateinit var platform: String

    /**
     * putExtra replaces an earlier value under the same key, so the last result written before
     * finishing is the one delivered.
     */
    var sandboxIntent = Intent("sandboxtestuser")

    // Product related information
    internal var productList = listOf<Product>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sandbox_purchaser)

        if (intent.hasExtra(SandboxKeys.PRODUCTID.name))
            productId = intent.getStringExtra(SandboxKeys.PRODUCTID.name)

        if (intent.hasExtra(SandboxKeys.PRODUCTTYPE.name))
            // The Serializable extra is cast directly, so any type other than ProductType throws
            // ClassCastException.
            productType = intent.getSerializableExtra(SandboxKeys.PRODUCTTYPE.name) as ProductType

        if (intent.hasExtra(SandboxKeys.PLATFORM.name))
            platform = intent.getStringExtra(SandboxKeys.PLATFORM.name)!!

        val txtViewProductId = findViewById<TextView>(R.id.sandboxPurchaserProductIdTextView)

        txtViewProductId.text = productId

        PurchaseClient.instance.getProductsByProductIdListFromNetwork(
            listOf(productId) as List<String>,
            object : ReceivedDataListener<List<Product>, GenericError> {
                override fun onSucceeded(data: List<Product>) {
                    if (data.isNotEmpty()) {
                        // With fetched ids A and B and productId B, only [B] remains.
                        productList = data.filter {
                            it?.productId == productId
                        }

                        if (productList.isNotEmpty()) {
                            // Fills in the price and name from the first match.
                            setProductData(productList[0])

                            if (productList.isNotEmpty()) {
                                PurchaseClient.instance
                                    .getNetworkPurchases(object : ReceivedDataListener<List<PurchaseInfo>, GenericError> {
                                        override fun onSucceeded(data: List<PurchaseInfo>) {
                                            if (data.isNotEmpty()) {
                                                val filteredData =
                                                    data.filter { it?.productId == productId }

                                                // A consumable that is still owned reports
                                                // AlreadyOwnedButNotConsumed, and any other type
                                                // reports AlreadyOwned. Both finish the screen.
                                                if (filteredData.isNotEmpty()) {
                                                    if (productType == ProductType.CONSUMABLE) {
                                                        returnAlreadyOwnedButNotConsumedPurchaseResult()
                                                    } else {
                                                        returnAlreadyOwnedPurchaseResult()
                                                    }
                                                } else {
                                                    // With no matching purchase, Success is written
                                                    // without finishing, so the screen stays open until
                                                    // the user taps the button.
                                                    findViewById<Button>(R.id.btnPurchase).isEnabled = true

                                                    returnSuccededPurchaseResult()
                                                }
                                            } else {
                                                findViewById<Button>(R.id.btnPurchase).isEnabled = true

                                                returnSuccededPurchaseResult()
                                            }
                                        }

                                        // A failed purchase query ends the screen with
                                        // ServiceUnavailable.
                                        override fun onError(error: GenericError) {
                                            returnFailedPurchaseResult()
                                        }
                                    })
                            } else {
                                returnInvalidProductResult()
                            }
                        } else {
                            returnInvalidProductResult()
                        }
                    }
                }

                override fun onError(error: GenericError) {
                    // A failed product lookup disables the button and ends the screen with
                    // InvalidProductError.
                    findViewById<Button>(R.id.btnPurchase).isEnabled = false

                    returnInvalidProductResult()
                }

            })


        val btnPurchase = findViewById<Button>(R.id.btnPurchase)
        btnPurchase.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The click writes Success again and finishes, which delivers sandboxIntent to the
                // listener.
                returnPurchaseResult(
                    PurchaseState(
                        code = PurchaseCode.Success
                    ), true
                )
            }
        })
    }


    internal fun setProductData(productData: Product) {
        val defaultPrice = productData.defaultPrice
        val txtViewPrice = findViewById<TextView>(R.id.sandboxPurchaserPriceTextView)
        // The currency and price are passed in that order as format arguments to
        // sandbox_price_value.
        txtViewPrice.setText(
            getString(
                R.string.sandbox_price_value,
                defaultPrice.currency, defaultPrice.price
            )
        )

        // Index 0 throws IndexOutOfBoundsException if the product has no locales.
        val productLocale = productData.productLocales[0]
        val txtViewProductName = findViewById<TextView>(R.id.sandboxPurchaserProductNameTextView)
        txtViewProductName.text = productLocale.productName
    }

    /**
     * The only result helper that leaves the screen open.
     */
    internal fun returnSuccededPurchaseResult() {
        returnPurchaseResult(PurchaseState(PurchaseCode.Success))
    }

    internal fun returnFailedPurchaseResult() {
        returnPurchaseResult(PurchaseState(PurchaseCode.ServiceUnavailable), true)
    }

    internal fun returnInvalidProductResult() {
        returnPurchaseResult(PurchaseState(PurchaseCode.InvalidProductError), true)
    }

    internal fun returnAlreadyOwnedPurchaseResult() {
        returnPurchaseResult(PurchaseState(PurchaseCode.AlreadyOwned), true)
    }

    internal fun returnAlreadyOwnedButNotConsumedPurchaseResult() {
        returnPurchaseResult(PurchaseState(PurchaseCode.AlreadyOwnedButNotConsumed), true)
    }


    /**
     * Only writes extras by default. Delivery and closing happen only when isFinish is true.
     */
    private fun returnPurchaseResult(
        purchaseStateResult: PurchaseState,
        isFinish: Boolean = false
    ) {
        sandboxIntent.putExtra(SandboxKeys.PRODUCTID.name, productId)
        sandboxIntent.putExtra(SandboxKeys.PURCHASESTATE.name, purchaseStateResult)

        if (isFinish) {
            finishSandboxActivity()
        }


    }

    private fun finishSandboxActivity() {
        // The GMS platform name selects resultListenerForGoogle, and any other value goes to
        // resultListener.
        if (platform == PlatformServiceType.GMS.name) {
            PurchaseClient.instance
                .resultListenerForGoogle
                .onActivityResult(sandboxIntent)
        } else {
            PurchaseClient.instance
                .resultListener
                .onActivityResult(sandboxIntent)
        }
        // The activity is closed after the intent has been handed to the listener.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling here keeps coroutines from outliving the activity.
        cancelScope()
    }

    /**
     * Cancels [coroutineScope]
     */
    private fun cancelScope() {
        if (isScopeActive()) {
            coroutineScope.cancel()
        }
        // Logged even when the scope was already inactive and nothing was cancelled.
        Log.d(SANDBOX_TAG, "coroutineScope cancelled")
    }

    /**
     * Checks if scope of this activity is active
     * @return [Boolean] **true**=active, **false**=not active
     */
    private fun isScopeActive(): Boolean = coroutineScope.isActive

}
