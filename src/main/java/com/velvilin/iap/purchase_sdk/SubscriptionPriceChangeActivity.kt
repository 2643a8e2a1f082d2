/*
 * Shows a non-dismissable dialog describing a subscription price change taken from the
 * PurchaseInfo in the launching intent. When the user agrees, it reports that purchase to the
 * backend with notifyState set. On GMS devices it also connects to Play Billing and launches the
 * price change confirmation flow, independently of the report. A clean backend success schedules a
 * worker that syncs current purchases from network to local storage. Failures save the purchase to
 * local storage instead, and both outcomes finish the activity. The report coroutine runs on the
 * main dispatcher under a supervisor job, with a handler that logs uncaught exceptions.
 */
package com.velvilin.iap.purchase_sdk

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.velvilin.iap.purchase_sdk.di.ComponentHolder
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.util.CachePurchaseType
import com.velvilin.iap.purchase_sdk.util.DateUtils
import com.velvilin.iap.purchase_sdk.util.PurchaseQueryCache
import com.velvilin.iap.purchase_sdk.util.PurchaseUtils
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SubscriptionPriceChangeActivity : AppCompatActivity(), View.OnClickListener, PurchasesUpdatedListener {

    /**
     * Built in onCreate only when the platform resolves to GMS; every path that touches it sits
     * behind that same check, since reading it uninitialized throws.
     */
    private lateinit var billingClient : BillingClient
    @Inject
    internal lateinit var networkPurchasesUseCases: NetworkPurchasesUseCases
    @Inject
    internal lateinit var localPurchasesTempUseCases: LocalPurchasesTempUseCases
    private lateinit var platformServiceType : PlatformServiceType
    /**
     * Stays null when the intent lacks the extra; setData then leaves the views unchanged and
     * sendPurchase returns at once.
     */
    private var purchaseInfo : PurchaseInfo? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; the Main dispatcher lets
     * coroutines call finish directly.
     */
    private val coroutineContext = SupervisorJob() + Dispatchers.Main
    private val coroutineScope = CoroutineScope(coroutineContext)
    /**
     * Passed to launch so an exception escaping sendPurchase is logged rather than propagated.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        Log.e("PriceChangeActivity", exception.toString())
    }

    private fun initInjection(){
        ComponentHolder.initComponent(this.application).injectSubscriptionPriceChangeActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_subscription_price_change)
        findViewById<Button>(R.id.subscriptionPriceChangeAgreeButton).setOnClickListener(this)
        // Together with the empty onBackPressed, this keeps the dialog from being dismissed by
        // outside taps or back.
        setFinishOnTouchOutside(false)
        initInjection()
        if(intent.hasExtra(KEY_PURCHASE_INFO)){
            purchaseInfo = intent.getParcelableExtra<PurchaseInfo>(KEY_PURCHASE_INFO)
        }
        platformServiceType = PurchaseUtils.resolvePlatformServiceType(baseContext, UserPreferences.getInstance(baseContext))
        if(platformServiceType == PlatformServiceType.GMS){
            billingClient= BillingClient.newBuilder(baseContext).enablePendingPurchases().setListener(this).build()
        }
        setData()
    }

    @Suppress("DEPRECATION")
    private fun setData(){
        if(purchaseInfo != null){
            val changeInfo = purchaseInfo?.priceChange
            findViewById<TextView>(R.id.subscriptionPriceChangeDescriptionTextView).text = changeInfo?.priceChangeDesc
            val time = DateUtils.formatDate(changeInfo!!.priceChangeTime)
            findViewById<TextView>(R.id.subscriptionPriceChangeTimeTextView).text = this.getString(R.string.subscription_price_change_time_info,time)
            val priceInfo = changeInfo.newPrice[0]
            findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView).text = this.getString(R.string.subscription_price_change_old_price_info,"${purchaseInfo!!.price} ${priceInfo.currency}")
            // ORs the strike-through flag into the existing flags so any other paint flags are
            // kept.
            findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView).paintFlags = findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            findViewById<TextView>(R.id.subscriptionPriceChangeNewPriceTextView).text = this.getString(R.string.subscription_price_change_new_price_info,"${priceInfo.price} ${priceInfo.currency}")
        }
    }

    /**
     * The billing flow and the backend report run side by side, and the report does not wait for
     * the confirmation result. On non-GMS platforms, only the report runs.
     */
    private fun handleAgreeButtonClick(){
        if(platformServiceType == PlatformServiceType.GMS){
            connectToBillingService()
        }
        // Skips launching once the scope's job is no longer active.
        if(isScopeActive()){
            val job = coroutineScope.launch(handler){
                sendPurchase(purchaseInfo)
            }
            // The handler logs the outcome and cancels the finished job.
            invokeJobOnCompletion(job)
        }
    }

    private fun invokeJobOnCompletion(job : Job){
        job.invokeOnCompletion(JobCompletionHandler(job))
    }

    private fun isScopeActive(): Boolean {
        return coroutineScope.isActive
    }

    /**
     * Every disconnection immediately calls startConnection again, with no delay or retry limit.
     * Only an OK setup goes on to the SKU query.
     */
    private fun connectToBillingService(){
        billingClient.startConnection(object : BillingClientStateListener{
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {
                connectToBillingService()
            }

        })
    }

    /**
     * Asks only for the purchase's single subscription product id, and relies on purchaseInfo
     * being non-null.
     */
    private fun querySkuDetails(){
        val skuList = arrayListOf<String>()
        skuList.add(purchaseInfo!!.productId)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient.querySkuDetailsAsync(params.build(),object : SkuDetailsResponseListener{
            override fun onSkuDetailsResponse(
                billingResult: BillingResult,
                skuDetailsList: MutableList<SkuDetails>?,
            ) {
                if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                    // A null or empty list, or a non-OK response, means no confirmation flow is
                    // launched. Otherwise only the first SkuDetails is used.
                    if(skuDetailsList != null && skuDetailsList.isNotEmpty()){
                        launchPriceChangeConfirmationFlow(skuDetailsList[0])
                    }
                }
            }
        })
    }

    private fun launchPriceChangeConfirmationFlow(skuDetails : SkuDetails){
        val flowParams = PriceChangeFlowParams.newBuilder().setSkuDetails(skuDetails).build()

        // The confirmation result is discarded, so what happens to the activity depends only on
        // the backend report.
        billingClient.launchPriceChangeConfirmationFlow(this,flowParams,NoOpPriceChangeConfirmationListener)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.subscriptionPriceChangeAgreeButton -> {
                // Disabling the button first keeps repeated taps from starting a second connection
                // and a second report.
                view.isEnabled = false
                handleAgreeButtonClick()
            }
        }
    }


    /**
     * A null purchase returns without calling finish, so the dialog stays open.
     */
    private suspend fun sendPurchase(purchaseInfo : PurchaseInfo?){
        if (purchaseInfo == null) return
        // Mutates the passed object, so the cached copy on failure also carries notifyState =
        // true.
        purchaseInfo.priceChange?.notifyState = true
        val purchases = arrayListOf<PurchaseInfo>()
        purchases.add(purchaseInfo)
        when (val result = networkPurchasesUseCases.sendPurchases(purchases)) {
            is ResultModel.Success -> {
                val response = result.value
                // Outcomes are as follows. With no data and a Success code, the sync worker runs
                // and the activity finishes. With no data and any other code, the purchase is
                // cached. With data holding invalid tokens, the tokens are logged and the purchase
                // is cached. With data holding none, the activity simply finishes.
                if(response.data == null){
                    if(response.result.code == BackendResultCode.Success.value){
                        runWorkerToSyncPurchasesToLocal()
                        finish()
                    } else {
                        cachePurchasesToLocal(purchases)
                    }
                }
                else {
                    val invalidPurchaseTokens = response.data.invalidPurchaseTokens
                    if(invalidPurchaseTokens.isNotEmpty()){
                        // Tokens are joined without a separator, so "a" and "b" log as "ab".
                        var tokens = ""
                        invalidPurchaseTokens.forEach {
                            tokens += it
                        }
                        Log.d("PriceChangeActivity", application.getString(R.string.some_errors_occured_when_sending_the_results_of_the_purchases_with_the_following_tokens) + " " + tokens)
                        cachePurchasesToLocal(purchases)
                    } else {
                        finish()
                    }
                }
            }
            is ResultModel.Error -> {
                Log.d("PriceChangeActivity", result.error.toString())
                cachePurchasesToLocal(purchases)
            }
        }
    }

    /**
     * Both outcomes finish the activity; the save result only selects the log message.
     */
    private suspend fun cachePurchasesToLocal(purchaseInfos : List<PurchaseInfo>){
        when(localPurchasesTempUseCases.savePurchases(purchaseInfos)){
            is ResultModel.Success -> {
                Log.d("PriceChangeActivity", application.getString(R.string.purchase_data_sent_to_the_usp_service_after_purchased_products_successfully))
                finish()
            }
            is ResultModel.Error -> {
                Log.d("PriceChangeActivity", application.getString(R.string.failed_to_sync_purchase_data_to_the_usp_service_after_purchase))
                finish()
            }
        }
    }

    /**
     * The worker waits for a connected network. Its progress is observed under the process
     * lifecycle, so the observer outlives this activity, which finishes right after enqueueing.
     */
    private fun runWorkerToSyncPurchasesToLocal(){
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val request = OneTimeWorkRequestBuilder<CurrentPurchasesSyncFromNetworkToLocalWorker>()
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance().enqueue(request)
        WorkManager.getInstance()
            .getWorkInfoByIdLiveData(request.id)
            .observe(ProcessLifecycleOwner.get(), Observer<WorkInfo> { workInfo ->
                if (workInfo.state.isFinished) {
                    // Only a successful sync refreshes the Current query time in
                    // PurchaseQueryCache. Any finished state then cancels the request by id.
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        PurchaseQueryCache.getInstance(application).updateQueryTime(CachePurchaseType.Current)
                    }
                    WorkManager.getInstance().cancelWorkById(request.id)
                }
            })
    }

    /**
     * Purchase updates are ignored; the listener exists because the BillingClient builder takes
     * one.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same GMS guard, since billingClient is never initialized on other platforms.
        if (platformServiceType == PlatformServiceType.GMS) billingClient.endConnection()
    }
    /**
     * Left empty so back presses do not close the dialog.
     */
    override fun onBackPressed() {
    }

    companion object {
        /**
         * Carries no purchase extra; callers add KEY_PURCHASE_INFO themselves, or purchaseInfo
         * stays null.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SubscriptionPriceChangeActivity::class.java)
        }
    }
}
