/*
 * Shows a full-width dialog that cannot be cancelled and describes an upcoming subscription price
 * change, then starts the Play Billing price-change confirmation when the user agrees. newInstance
 * puts the PurchaseInfo into the fragment arguments, and onViewCreated reads it back along with
 * the platform service type before setData fills the text views. On agree, the GMS branch builds a
 * BillingClient and connects, which leads to a SkuDetails query for the product id and then to the
 * confirmation flow launched with the first result. For every other service type the click does
 * nothing. The flow's result goes to NoOpPriceChangeConfirmationListener.
 */
package com.velvilin.iap.purchase_sdk

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.util.DateUtils
import com.velvilin.iap.purchase_sdk.util.PurchaseUtils
import com.velvilin.iap.purchase_sdk.util.UserPreferences

class SubscriptionPriceChangeDialog : DialogFragment(), View.OnClickListener {

    companion object {
        private const val KEY_PURCHASE_INFO = "KEY_PURCHASE_INFO"

        internal const val TAG = "SubscriptionPriceChangeDialog"

        /**
         * Callers must create the dialog through this method, because onViewCreated reads the
         * PurchaseInfo from the arguments with !! and throws if it is missing.
         */
        fun newInstance(purchaseInfo: PurchaseInfo): SubscriptionPriceChangeDialog {
            val dialog = SubscriptionPriceChangeDialog()
            val args = Bundle()
            args.putParcelable(KEY_PURCHASE_INFO, purchaseInfo)
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var purchaseInfo: PurchaseInfo
    private lateinit var platformServiceType: PlatformServiceType
    /**
     * This field is assigned only in the GMS branch of handleAgreeButtonClick, and that happens
     * before connectToBillingService reads it; a fresh client replaces the old one on each click.
     */
    private lateinit var billingClient: BillingClient

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // With cancelable false, the back key and touches outside the dialog no longer close it,
        // so only code can dismiss it.
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_subscription_price_change, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.subscriptionPriceChangeAgreeButton)
            .setOnClickListener(this)
        purchaseInfo = arguments?.getParcelable<PurchaseInfo>(KEY_PURCHASE_INFO)!!
        platformServiceType = PurchaseUtils.resolvePlatformServiceType(
            context!!,
            UserPreferences.getInstance(context!!)
        )
        setData()
    }

    private fun setData() {
        val priceChange = purchaseInfo.priceChange
        requireView().findViewById<TextView>(R.id.subscriptionPriceChangeDescriptionTextView).text =
            priceChange?.priceChangeDesc

        val date = DateUtils.formatDate(priceChange!!.priceChangeTime)
        requireView().findViewById<TextView>(R.id.subscriptionPriceChangeTimeTextView).text =
            getString(R.string.subscription_price_change_time_info, date)
        requireView().findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView).text =
            getString(R.string.subscription_price_change_old_price_info, purchaseInfo.price)
        // OR-ing the flag keeps the view's existing paint flags and adds strikethrough, so the old
        // price appears crossed out.
        requireView().findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView).paintFlags =
            requireView().findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Only the first newPrice entry is shown, and an empty list throws. For example, price
        // 4.99 with currency USD gives "4.99 USD".
        requireView().findViewById<TextView>(R.id.subscriptionPriceChangeNewPriceTextView).text =
            getString(R.string.subscription_price_change_new_price_info, "${priceChange.newPrice[0].price} ${priceChange.newPrice[0].currency}")
    }

    private fun handleAgreeButtonClick() {
        // Only GMS starts billing; any other type leaves the agree button inert.
        when (platformServiceType) {
            PlatformServiceType.GMS -> {
                // The library builds no client without a purchases listener and pending purchases.
                billingClient = BillingClient.newBuilder(context!!)
                    .enablePendingPurchases().setListener { _, _ -> }
                    .build()
                connectToBillingService()
            }
            else -> {
            }
        }
    }

    private fun connectToBillingService() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any response other than OK ends the chain silently, and the SkuDetails query is
                // never made.
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Each disconnect starts a new connection with a new listener, so retries continue
                // for as long as the service keeps dropping.
                connectToBillingService()
            }
        })
    }

    private fun querySkuDetails() {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(purchaseInfo.productId)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // The query asks for the single product id as a SUBS sku and uses only the first result; a
        // non-OK code, a null list or an empty list launches nothing.
        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                    launchPriceChangeConfirmationFlow(skuDetailsList[0])
                }
            }
        }
    }

    private fun launchPriceChangeConfirmationFlow(skuDetails: SkuDetails) {
        val flowParams = PriceChangeFlowParams.newBuilder().setSkuDetails(skuDetails).build()

        // activity!! throws if the fragment has been detached by the time the async query returns.
        billingClient.launchPriceChangeConfirmationFlow(activity!!, flowParams, NoOpPriceChangeConfirmationListener)
    }

    override fun onClick(view: View) {
        // Only the agree button's id is handled; clicks from any other view are ignored.
        when(view.id) {
            R.id.subscriptionPriceChangeAgreeButton -> handleAgreeButtonClick()
        }
    }

}
