/*
 * Exercises PurchaseClient where the HMS path differs: store availability, product pricing, buying
 * through the store screen with its result handed back, consuming, and restoring the user from
 * held purchases. setUp starts the backend and switches GoogleApiAvailability to HMS, and the
 * After method switches it back to GMS for later tests. The client for USER is built lazily on
 * first use, so it is built after the switch. HuaweiStore decides whether a purchase screen ends
 * paid and reports what the store holds.
 */
package com.velvilin.iap.purchase_sdk

import android.content.Intent
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.iap.HuaweiStore
import com.velvilin.iap.purchase_sdk.SdkFixture.answer
import com.velvilin.iap.purchase_sdk.SdkFixture.waitFor
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * PurchaseClient's calls where the HMS path differs from the GMS one: HUAWEI IAP (the store
 * stand-in), chosen by the mobile services setting.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseClientHuaweiTest {
    private lateinit var server: BackendServer
    private val client by lazy { SdkFixture.client(USER) }

    @Before
    fun setUp() {
        server = SdkFixture.start()
        GoogleApiAvailability.mobileServices = GoogleApiAvailability.HMS
    }

    @After
    fun googleAgain() {
        GoogleApiAvailability.mobileServices = GoogleApiAvailability.GMS
    }

    /** Buys on the store's screen, whose result the app hands back through resultListener. */
    private fun buy(id: String, type: ProductType) = SdkFixture.purchase(client, id, type) { activity ->
        waitFor { shadowOf(activity).nextStartedActivityForResult != null }
        // The purchase finishes only when a result reaches resultListener, and only after the
        // client has started the store's activity. An empty Intent is enough here.
        client.resultListener.onActivityResult(Intent())
    }

    /**
     * Gets one field of the backend's record for the token as a string, or null when the backend
     * has no such purchase.
     */
    private fun backend(token: String, field: String) = server.purchase(token)?.get(field)?.asString

    @Test
    fun productsArePricedByTheHuaweiStore() {
        assertEquals(true, answer<Boolean> { client.checkAvailability(it) }.data)
        val all = answer<List<Product>> { client.getProducts(it) }.data!!
        // The store's prices come in the store's own order, with remove_ads first, unlike the
        // catalog order seen in the GMS test.
        assertEquals(listOf("remove_ads" to "USD 2.99", "coins_100" to "USD 0.99", "premium_monthly" to "USD 4.99"),
            all.map { it.productId to it.price })
    }

    @Test
    fun withoutMobileServicesTheStoreIsUnavailable() {
        GoogleApiAvailability.mobileServices = GoogleApiAvailability.NONE
        assertEquals(GenericErrorCode.StoreProblemError, answer<Boolean> { client.checkAvailability(it) }.error?.errorCode)
    }

    @Test
    fun purchaseResultsComeBackThroughTheResultListener() {
        answer<List<Product>> { client.getProducts(it) }
        // Unpaid, the screen comes back as a user cancel and the store holds nothing.
        assertEquals(GenericErrorCode.PurchaseCanceledByUserError, buy("coins_100", ProductType.CONSUMABLE).error?.errorCode)
        assertTrue(HuaweiStore.held().isEmpty())
        HuaweiStore.pay()
        val (coins) = buy("coins_100", ProductType.CONSUMABLE).data!!.purchaseInfo!!
        // The backend records the purchase under USER with platform Huawei, type "0" and price
        // "99" for the product priced at USD 0.99.
        assertEquals(listOf(USER, "Huawei", "0", "99"),
            listOf("userId", "platform", "purchaseType", "price").map { backend(coins.purchaseToken, it) })
        assertEquals(1, HuaweiStore.held().size)
        // Consume answers with the token and removes the store's hold.
        assertEquals(coins.purchaseToken, answer<String> { client.consumePurchase(coins.purchaseToken, it) }.data)
        assertTrue(HuaweiStore.held().isEmpty())
        assertEquals("1", backend(coins.purchaseToken, "consumed"))
    }

    @Test
    fun theStoresOwnedPurchasesBringBackTheirUser() {
        answer<List<Product>> { client.getProducts(it) }
        HuaweiStore.pay()
        val (premium) = buy("premium_monthly", ProductType.SUBSCRIPTION).data!!.purchaseInfo!!
        // The held subscription belongs to USER. Reading purchases after switching to "other" sets
        // the stored user back to USER.
        client.setUserId("other")
        waitFor { SdkFixture.storedUserId() == "other" }
        val purchases = answer<List<PurchaseInfo>> { client.getPurchases(it) }.data!!
        assertEquals(listOf(premium.purchaseToken to ProductType.SUBSCRIPTION), purchases.map { it.purchaseToken to it.productType })
        assertEquals(USER, SdkFixture.storedUserId())
    }

    private companion object {
        const val USER = "user-1"
    }
}
