package com.velvilin.iap.purchase_sdk

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.velvilin.iap.purchase_sdk.SdkFixture.waitFor
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseRequest
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo
import com.velvilin.iap.purchase_sdk.model.toUspServiceType
import com.velvilin.iap.purchase_sdk.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.store.Store
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

/** The SDK's screens, each reached from its own flow, on the backend and store stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * The one user id for the client, the sandbox registration and every uploaded purchase;
     * assertions check that the backend stored this id on the bought purchase.
     */
    private val user = "tester-1"

    /** A subscription: the backend must store the type the tester bought. */
    @Test
    fun sandboxTesterBuysOnTheSandboxScreenOnGoogle() = sandboxPurchase(GoogleApiAvailability.GMS,
        PurchaseRequest("premium_monthly", ProductType.SUBSCRIPTION), "Premium", "Price: USD 4.99")

    /** On Huawei the screen starts from the purchase intent's listener and answers through resultListener. */
    @Test
    fun sandboxTesterBuysOnTheSandboxScreenOnHuawei() = sandboxPurchase(GoogleApiAvailability.HMS,
        PurchaseRequest("coins_100", ProductType.CONSUMABLE), "100 Coins", "Price: USD 0.99")

    /**
     * Shared body of the two sandbox tests: services picks GMS or HMS, and name and price are the
     * exact texts the screen must show for the requested product.
     */
    private fun sandboxPurchase(services: String, request: PurchaseRequest, name: String, price: String) {
        val backend = SdkFixture.start()
        // Set before the client is made and the purchase starts; the platform check below expects
        // "Google" for GMS and "Huawei" for anything else.
        GoogleApiAvailability.mobileServices = services
        // The tester is registered as a sandbox user before the client exists; the test then
        // expects SandboxPurchaserActivity to start and the purchase to come back with sandbox
        // set.
        backend.addSandboxUser(user)
        val screen = openSandboxScreen(SdkFixture.client(user), request)
        val buy = screen.findViewById<Button>(R.id.btnPurchase)
        // The texts are compared only after the buy button turns enabled, which the test takes as
        // the point where the screen has loaded the product.
        waitFor { buy.isEnabled }
        assertEquals(name, screen.findViewById<TextView>(R.id.sandboxPurchaserProductNameTextView).text.toString())
        assertEquals(price, screen.findViewById<TextView>(R.id.sandboxPurchaserPriceTextView).text.toString())

        buy.performClick()
        // The answer comes through the listener set in openSandboxScreen, delivered on the main
        // looper that waitFor keeps idling.
        waitFor { result != null }
        assertTrue(screen.isFinishing)
        assertEquals(PurchaseCode.Success, result!!.purchaseState.code)
        // single() fails the test unless exactly one purchase is reported.
        val bought = result!!.purchaseInfo!!.single()
        assertEquals(request.productId, bought.productId)
        assertTrue(bought.sandbox)
        assertEquals(if (services == GoogleApiAvailability.GMS) "Google" else "Huawei", bought.platform)
        // Looks the purchase up on the backend by the token the SDK reported, tying the stored
        // record to this user, to the request's type as mapped by toUspServiceType, and to the
        // same orderId.
        val stored = backend.purchase(bought.purchaseToken)
        assertEquals(user, stored.get("userId").asString)
        assertEquals(request.productType.toUspServiceType(), stored.get("purchaseType").asString)
        assertEquals(bought.orderId, stored.get("orderId").asString)
    }

    /** The screen closes by itself for a product the tester owns, and the caller hears why. */
    @Test
    fun sandboxScreenTellsTheCallerTheProductIsOwned() {
        val backend = SdkFixture.start()
        backend.addSandboxUser(user)
        val client = SdkFixture.client(user)
        // The backend already holds remove_ads for this user before the screen opens, so the
        // screen must finish without a click.
        upload(backend, "remove_ads", "1")
        val screen = openSandboxScreen(client, PurchaseRequest("remove_ads", ProductType.NONCONSUMABLE))
        waitFor { result != null }
        assertTrue(screen.isFinishing)
        assertEquals(PurchaseCode.AlreadyOwned, result!!.purchaseState.code)
        assertNull(result!!.purchaseInfo)
    }

    /**
     * Written only by the listener in openSandboxScreen; JUnit builds a new ScreensTest for each
     * test, so it starts null every time.
     */
    private var result: PurchaseResultInfo? = null

    /** As an app would: checks availability (the flow needs a connected store), buys, follows the Intent. */
    private fun openSandboxScreen(client: PurchaseClient, request: PurchaseRequest): SandboxPurchaserActivity {
        // The data!! also fails the test when checkAvailability answers with an error instead of
        // true.
        assertTrue(SdkFixture.answer<Boolean> { client.checkAvailability(it) }.data!!)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        client.purchase(caller, request, object : PurchaseResultListener<PurchaseResultInfo, GenericError> {
            override fun onSuccess(data: PurchaseResultInfo) { result = data }
            // Any error from the purchase fails the test at once, carrying the error's text.
            override fun onError(error: GenericError) = throw AssertionError(error.toString())
        })
        var started: Intent? = null
        // The screen is started asynchronously from the caller, so this polls the shadow's queue
        // of started activities and keeps the first Intent seen; nextStartedActivity removes what
        // it returns.
        waitFor { shadowOf(caller).nextStartedActivity?.also { started = it } != null }
        assertEquals(SandboxPurchaserActivity::class.java.name, started!!.component!!.className)
        // Building the screen from the captured Intent hands it the extras the SDK put there.
        return Robolectric.buildActivity(SandboxPurchaserActivity::class.java, started).setup().get()
    }

    /**
     * Calling getPurchases alone starts SubscriptionPriceChangeActivity for the seeded purchase,
     * and agreeing on that screen turns the backend's priceChange.notifyState from false to true.
     */
    @Test
    fun priceChangeScreenOpensFromGetPurchasesAndAgreeingTellsTheBackend() {
        val backend = SdkFixture.start()
        val client = SdkFixture.client(user)
        val token = uploadPriceChangedSubscription(backend)

        assertEquals(token, SdkFixture.answer<List<PurchaseInfo>> { client.getPurchases(it) }.data!!.single().purchaseToken)
        // Read from the application's shadow because getPurchases has no activity to start the
        // screen from.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SubscriptionPriceChangeActivity::class.java.name, started.component!!.className)

        val screen = Robolectric.buildActivity(SubscriptionPriceChangeActivity::class.java, started).setup().get()
        val oldPrice = screen.findViewById<TextView>(R.id.subscriptionPriceChangeOldPriceTextView)
        // The old price is the purchase's own price of 4.99, drawn struck through; the new price
        // is the 5.99 entry of newPrice.
        assertEquals("Current price: 4.99 USD", oldPrice.text.toString())
        assertTrue(oldPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("New price: 5.99 USD", screen.findViewById<TextView>(R.id.subscriptionPriceChangeNewPriceTextView).text.toString())
        assertFalse(backend.purchase(token).getAsJsonObject("priceChange").get("notifyState").asBoolean)

        screen.findViewById<Button>(R.id.subscriptionPriceChangeAgreeButton).performClick()
        waitFor { screen.isFinishing }
        assertTrue(backend.purchase(token).getAsJsonObject("priceChange").get("notifyState").asBoolean)
    }

    @Test
    fun agreementTheBackendRefusesIsKeptInTheTempTable() {
        val backend = SdkFixture.start()
        val client = SdkFixture.client(user)
        uploadPriceChangedSubscription(backend)
        val purchase = SdkFixture.answer<List<PurchaseInfo>> { client.getPurchases(it) }.data!!.single()
            .copy(purchaseToken = "retired-token", productId = "retired_plan")
        // Builds the screen's Intent by hand, with the purchase under KEY_PURCHASE_INFO, instead
        // of letting getPurchases start it.
        val intent = SubscriptionPriceChangeActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra(KEY_PURCHASE_INFO, purchase)
        val screen = Robolectric.buildActivity(SubscriptionPriceChangeActivity::class.java, intent).setup().get()

        screen.findViewById<Button>(R.id.subscriptionPriceChangeAgreeButton).performClick()
        waitFor { screen.isFinishing }
        // The backend still has no record under the copied token.
        assertNull(backend.purchase("retired-token"))
        // Reads the temp table directly through the client's use case; the cast fails the test if
        // the read didn't succeed.
        val kept = runBlocking { client.localPurchasesTempUseCases.getPurchases(Unit) as ResultModel.Success }.value.single()
        assertEquals("retired-token", kept.purchaseToken)
        assertTrue(kept.priceChange!!.notifyState)
    }

    @Test
    fun priceChangeDialogShownByTheCallerShowsThePurchasesChange() {
        val backend = SdkFixture.start()
        val client = SdkFixture.client(user)
        uploadPriceChangedSubscription(backend)
        val purchase = SdkFixture.answer<List<PurchaseInfo>> { client.getPurchases(it) }.data!!.single()

        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SubscriptionPriceChangeDialog.newInstance(purchase)
        dialog.show(caller.supportFragmentManager, "priceChange")
        // The view exists only once the fragment transaction has run on the main looper.
        waitFor { dialog.view != null }
        val view = dialog.requireView()
        assertEquals("Premium costs more", view.findViewById<TextView>(R.id.subscriptionPriceChangeDescriptionTextView).text.toString())
        // The expected date is formatted by DateUtils.formatDate from the same priceChangeTime, so
        // it matches whatever format the screen uses.
        assertEquals("The new price applies from ${DateUtils.formatDate(purchase.priceChange!!.priceChangeTime)}.",
            view.findViewById<TextView>(R.id.subscriptionPriceChangeTimeTextView).text.toString())
        assertEquals("New price: 5.99 USD", view.findViewById<TextView>(R.id.subscriptionPriceChangeNewPriceTextView).text.toString())
        view.findViewById<Button>(R.id.subscriptionPriceChangeAgreeButton).performClick()
        waitFor { Store.priceChangesShown().isNotEmpty() }
        assertEquals(listOf("premium_monthly"), Store.priceChangesShown())
    }

    /** Uploads, as the user's other device would, a subscription whose price rises before it renews. */
    private fun uploadPriceChangedSubscription(backend: BackendServer): String {
        // The purchase expires ten days from now (864,000,000 ms later) and the price change takes
        // effect now; these fields go into upload through more, which ends with a comma.
        val now = System.currentTimeMillis()
        return upload(backend, "premium_monthly", "2", """"expireTime":"${now + TimeUnit.DAYS.toMillis(10)}",
            "priceChange":{"priceChangeTime":$now,"newPrice":[{"country":"US","currency":"USD","price":"5.99"}],
            "priceChangeDesc":"Premium costs more","priceChangeState":false,"notifyState":false,"enableNotify":true},""")
    }

    /** Puts a purchase of the user's on the backend through its own endpoint; gives its token. */
    private fun upload(backend: BackendServer, productId: String, type: String, more: String = ""): String {
        // The more fields are placed right after the opening brace, so they must end with a comma;
        // the token is always productId plus "-token", e.g. "premium_monthly-token".
        val body = """[{$more"purchaseToken":"$productId-token","userId":"$user","uspAppId":"xperror","productId":"$productId",
            "orderId":"GPA.1","purchaseTime":"1","purchaseStatus":1,"autoRenew":true,"platform":"Google","sandbox":false,
            "consumed":0,"purchaseType":"$type","currency":"USD","price":"4.99"}]"""
        val http = URL("http://127.0.0.1:${backend.port()}/api/iap/purchases").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        // The same API key as the fixture's clients and the same user id as the purchase body.
        listOf("ApiKey" to SdkFixture.API_KEY, "PackageName" to "test", "UserId" to user,
            "Content-Type" to "application/json").forEach { (k, v) -> http.setRequestProperty(k, v) }
        http.outputStream.use { it.write(body.toByteArray()) }
        // The test fails unless the backend answers 200.
        assertEquals(200, http.responseCode)
        return "$productId-token"
    }
}
