/*
 * Exercises PurchaseClient's public calls on the Google Play path with the local test backend
 * running. The calls cover availability, product loading and pricing, buying, acknowledging and
 * consuming, the purchase cache and its query time, user relations, and the foreground and
 * background uploads. setUp starts the backend, takes the process lifecycle the tests drive with
 * handleLifecycleEvent, and marks the device online; the client for USER is built lazily on first
 * use. Store controls whether purchases are paid or the store is unavailable and reports what it
 * holds, while server exposes the backend's records so tests can check both sides.
 */
package com.velvilin.iap.purchase_sdk

import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.velvilin.iap.purchase_sdk.SdkFixture.answer
import com.velvilin.iap.purchase_sdk.SdkFixture.waitFor
import com.velvilin.iap.purchase_sdk.data.remote.response.UserRelation
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.util.CachePurchaseType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.store.Store

/**
 * PurchaseClient's public calls from an app's side on Google Play (the store stand-in), with the
 * backend stand-in running. Calls that take the same path on HMS are not repeated there.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseClientTest {
    private lateinit var server: BackendServer
    private lateinit var process: LifecycleRegistry
    private val client by lazy { SdkFixture.client(USER) }

    @Before
    fun setUp() {
        server = SdkFixture.start()
        process = SdkFixture.processLifecycle()
        SdkFixture.online()
    }

    /** Loads the products, as an app does before it sells them, and buys each of [ids] paid. */
    private fun bought(vararg ids: Pair<String, ProductType>): List<PurchaseInfo> {
        answer<List<Product>> { client.getProducts(it) }
        Store.pay()
        // Store.pay applies to every later purchase in the test. Each purchase must yield exactly
        // one PurchaseInfo, or single() throws.
        return ids.map { (id, type) -> SdkFixture.purchase(client, id, type).data!!.purchaseInfo!!.single() }
    }

    /**
     * Gets one field of the backend's record for the token as a string, or null when the backend
     * has no such purchase.
     */
    private fun backend(token: String, field: String) = server.purchase(token)?.get(field)?.asString

    /**
     * Runs a suspending local use case and takes its value. An Error result fails the cast instead
     * of an assertion.
     */
    private fun <T> local(call: suspend () -> ResultModel<T, Exception>): T =
        runBlocking { (call() as ResultModel.Success).value }

    /**
     * Sorts the tokens so list order does not matter; a null list stays null.
     */
    private fun tokens(list: List<PurchaseInfo>?) = list?.map { it.purchaseToken }?.sorted()

    @Test
    fun productsComeFromTheBackendPricedByTheStore() {
        assertEquals(true, answer<Boolean> { client.checkAvailability(it) }.data)
        val all = answer<List<Product>> { client.getProducts(it) }.data!!
        assertEquals(listOf("coins_100", "remove_ads", "premium_monthly"), all.map { it.productId })
        // Prices come from the store, and products keep the backend's order.
        assertEquals(listOf("USD 0.99", "USD 2.99", "USD 4.99"), all.map { it.price })
        assertEquals(listOf(ProductType.CONSUMABLE, ProductType.NONCONSUMABLE, ProductType.SUBSCRIPTION),
            all.map { it.productType })
        // The unknown id is left out of the answer.
        assertEquals(listOf("remove_ads", "premium_monthly"), answer<List<Product>> {
            client.getProductsByProductIdList(listOf("remove_ads", "premium_monthly", "unknown"), it)
        }.data!!.map { it.productId })
        // Filtering by SUBSCRIPTION matches only premium_monthly, priced by the store.
        val subs = answer<List<Product>> { client.getProductsByProductType(ProductType.SUBSCRIPTION, it) }.data!!
        assertEquals(listOf("premium_monthly" to "USD 4.99"), subs.map { it.productId to it.price })
    }

    @Test
    fun offlineTheProductsComeFromTheTableTheFullQueryFilled() {
        answer<List<Product>> { client.getProducts(it) }
        // The full getProducts fills the local products table in the background, so the test waits
        // for all three rows.
        waitFor { local { client.localProductsUseCases.getLocalProducts(Unit) }.size == 3 }
        // With no active network, ConnectivityHelper.isOnline reads false.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Without its key the backend would refuse every call: the answers come from the table.
        client.sharedPreference.saveString("com.velvilin.iap.purchase_sdk.apiKey", null)
        // The full query and the id and type filters are all answered from the table while
        // offline.
        assertEquals(3, answer<List<Product>> { client.getProducts(it) }.data!!.size)
        assertEquals(listOf("coins_100"), answer<List<Product>> {
            client.getProductsByProductIdList(listOf("coins_100"), it) }.data!!.map { it.productId })
        assertEquals(listOf(ProductType.SUBSCRIPTION), answer<List<Product>> {
            client.getProductsByProductType(ProductType.SUBSCRIPTION, it) }.data!!.map { it.productType })
    }

    @Test
    fun aStoreThatDoesNotConnectIsAStoreProblem() {
        // A store that does not connect makes checkAvailability answer false as data, not as an
        // error. Calls that need the store fail with StoreProblemError.
        Store.unavailable()
        assertEquals(false, answer<Boolean> { client.checkAvailability(it) }.data)
        assertEquals(GenericErrorCode.StoreProblemError, answer<List<Product>> { client.getProducts(it) }.error?.errorCode)
        assertEquals(GenericErrorCode.StoreProblemError, answer<List<PurchaseInfo>> { client.getPurchases(it) }.error?.errorCode)
    }

    @Test
    fun anUnpaidPurchaseIsCancelledByTheUser() {
        answer<List<Product>> { client.getProducts(it) }
        // Without Store.pay, the purchase screen ends as a cancel. Nothing is held, and
        // getPurchases is empty.
        val answer = SdkFixture.purchase(client, "remove_ads", ProductType.NONCONSUMABLE)
        assertEquals(GenericErrorCode.PurchaseCanceledByUserError, answer.error?.errorCode)
        assertEquals(0, Store.heldCount())
        assertEquals(emptyList<PurchaseInfo>(), answer<List<PurchaseInfo>> { client.getPurchases(it) }.data)
    }

    @Test
    fun aPaidPurchaseIsAcknowledgedOrKeptForConsumptionAndSentToTheBackend() {
        answer<List<Product>> { client.getProducts(it) }
        Store.pay()
        val answer = SdkFixture.purchase(client, "premium_monthly", ProductType.SUBSCRIPTION).data!!
        assertEquals(PurchaseCode.Success, answer.purchaseState.code)
        val (premium) = answer.purchaseInfo!!
        val (coins) = bought("coins_100" to ProductType.CONSUMABLE)
        // Finds the store's held purchase for a token. single fails if the token is absent or
        // appears twice.
        val held = { token: String -> Store.held().single { it.purchaseToken == token } }
        // The subscription is acknowledged in the background. The consumable stays unacknowledged,
        // kept for a later consume.
        waitFor { held(premium.purchaseToken).isAcknowledged }
        assertFalse(held(coins.purchaseToken).isAcknowledged)
        // The backend stores price "499" for the USD 4.99 product and "99" for the USD 0.99 one.
        // The type is stored as "2" for the subscription and "0" for the consumable.
        assertEquals(listOf(USER, "premium_monthly", "2", "499"),
            listOf("userId", "productId", "purchaseType", "price").map { backend(premium.purchaseToken, it) })
        assertEquals(listOf("coins_100", "0", "99"),
            listOf("productId", "purchaseType", "price").map { backend(coins.purchaseToken, it) })
        assertEquals(listOf("premium", "no_ads"), answer<List<String>> { client.getEntitlements(it) }.data)
    }

    @Test
    fun getPurchasesReadsTheTableUntilTheQueryTimeExpires() {
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val (ads) = bought("remove_ads" to ProductType.NONCONSUMABLE)
        // The upload's sync worker fills the purchases table and renews the query time.
        waitFor { !client.purchaseCacheManager.isQueryTimeExpired(CachePurchaseType.Current) }
        // The backend no longer counts it among the current purchases.
        server.purchase(ads.purchaseToken).addProperty("consumed", 1)
        // While the query time is fresh, getPurchases answers from the table. The purchase
        // therefore still shows although the backend marked it consumed.
        assertEquals(listOf(ads.purchaseToken), tokens(answer<List<PurchaseInfo>> { client.getPurchases(it) }.data))
        // As after a consume, an unsubscribe or an upload.
        client.purchaseCacheManager.clearQueryTime(CachePurchaseType.Current)
        // With the query time cleared, getPurchases asks the backend, gets no current purchases
        // and empties the table to match.
        assertEquals(emptyList<String>(), tokens(answer<List<PurchaseInfo>> { client.getPurchases(it) }.data))
        assertEquals(emptyList<PurchaseInfo>(), local { client.localPurchasesUseCases.getPurchases(Unit) })
    }

    @Test
    fun theFirstGetPurchasesMatchesTheStorePurchasesWithTheBackend() {
        // Two purchases, a consumable and a subscription, made under USER.
        val store = tokens(bought("coins_100" to ProductType.CONSUMABLE, "premium_monthly" to ProductType.SUBSCRIPTION))!!
        // The backend lost them: the store's purchases are uploaded for the current user.
        server.reset()
        client.setUserId("other")
        waitFor { SdkFixture.storedUserId() == "other" }
        assertEquals(emptyList<PurchaseInfo>(), answer<List<PurchaseInfo>> { client.getPurchases(it) }.data)
        waitFor { store.all { backend(it, "userId") == "other" } }
        // Sorted by type: the consumable "0" at "99" and the subscription "2" at "499".
        assertEquals(listOf("0" to "99", "2" to "499"), store.map { backend(it, "purchaseType") to backend(it, "price") }.sortedBy { it.first })
        // Another user on this device: the store's purchases bring back the user they belong to.
        client.setUserId("third")
        waitFor { SdkFixture.storedUserId() == "third" }
        // The backend now knows the tokens, so getPurchases returns them and sets the stored user
        // back to "other", their owner.
        assertEquals(store, tokens(answer<List<PurchaseInfo>> { client.getPurchases(it) }.data))
        assertEquals("other", SdkFixture.storedUserId())
    }

    @Test
    fun consumePurchaseConsumesInTheStoreAndAtTheBackend() {
        val (coins) = bought("coins_100" to ProductType.CONSUMABLE)
        // Consume answers with the consumed token.
        assertEquals(coins.purchaseToken, answer<String> { client.consumePurchase(coins.purchaseToken, it) }.data)
        assertEquals(0, Store.heldCount())
        assertEquals("1", backend(coins.purchaseToken, "consumed"))
    }

    @Test
    fun aConsumeTheBackendRefusesIsRetriedOnTheNextForeground() {
        val (coins) = bought("coins_100" to ProductType.CONSUMABLE)
        // Marking the purchase consumed beforehand makes the backend refuse the consume. The store
        // still consumes it, so nothing is held.
        server.purchase(coins.purchaseToken).addProperty("consumed", 1)
        val refused = answer<String> { client.consumePurchase(coins.purchaseToken, it) }
        assertEquals(GenericErrorCode.UnknownBackendError, refused.error?.errorCode)
        assertEquals(0, Store.heldCount())
        // Once the backend would accept the consume again, the next ON_START retries it until the
        // backend records it and the not-consumed cache is empty.
        server.purchase(coins.purchaseToken).addProperty("consumed", 0)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        waitFor { backend(coins.purchaseToken, "consumed") == "1" }
        waitFor { client.consumeCacheManager.getNotConsumedPurchases().isEmpty() }
    }

    @Test
    fun unsubscribeStopsTheRenewalAtTheBackend() {
        val (premium) = bought("premium_monthly" to ProductType.SUBSCRIPTION)
        // Unsubscribe answers true, and the backend's record stops renewing.
        assertEquals(true, answer<Boolean> { client.unsubscribe(premium.purchaseToken, it) }.data)
        assertEquals("false", backend(premium.purchaseToken, "autoRenew"))
    }

    @Test
    fun historyHoldsConsumedPurchasesAndTransactionsAreUploaded() {
        val (coins, ads) = bought("coins_100" to ProductType.CONSUMABLE, "remove_ads" to ProductType.NONCONSUMABLE)
        // The consume's answer is not checked here. The history must hold both purchases, with
        // consumed 1 and 0.
        answer<String> { client.consumePurchase(coins.purchaseToken, it) }
        val history = answer<List<PurchaseInfo>> { client.getPurchasesHistory(it) }.data!!
        assertEquals(listOf(coins.purchaseToken to 1, ads.purchaseToken to 0).sortedBy { it.first },
            history.map { it.purchaseToken to it.consumed }.sortedBy { it.first })
        // After the backend is reset, createPurchaseHistoryTransactions uploads ads again under
        // USER.
        server.reset()
        assertEquals(true, answer<Boolean> { client.createPurchaseHistoryTransactions(listOf(ads), it) }.data)
        assertEquals(USER, backend(ads.purchaseToken, "userId"))
    }

    @Test
    fun userIdRelationsAreKeptByTheBackend() {
        // An empty master id is rejected with MissingUserId, and no relation is created.
        assertEquals(GenericErrorCode.MissingUserId, answer<UserRelation> { client.createUserIdRelation("", it) }.error?.errorCode)
        assertTrue(server.relations().isEmpty())
        val relation = answer { client.createUserIdRelation("master", it) }.data!!
        // The stored user becomes the slave of the given master.
        assertEquals("master" to USER, relation.masterUser to relation.slaveUser)
        assertEquals(1, server.relations().size)
        // A relation can be removed through its sub user or through its master; either way the
        // backend's list empties.
        assertEquals(true, answer<Boolean> { client.deleteSubUserIdRelation(USER, it) }.data)
        assertTrue(server.relations().isEmpty())
        answer { client.createUserIdRelation("master", it) }
        assertEquals(true, answer<Boolean> { client.deleteMasterUserIdRelation("master", it) }.data)
        assertTrue(server.relations().isEmpty())
    }

    @Test
    fun foregroundResendsUnpricedPurchasesAndBackgroundUploadsThePricedOnes() {
        val (coins, ads) = bought("coins_100" to ProductType.CONSUMABLE, "remove_ads" to ProductType.NONCONSUMABLE)
        server.reset()
        // The backend is emptied first, so only the uploads below can bring the purchases back.
        // coins is cached without a price and ads with one.
        runBlocking { client.cachePurchasesToLocal(listOf(coins.copy(price = null), ads)) }
        // Going to the foreground resends only the unpriced purchase, so coins reaches the backend
        // and ads does not.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        waitFor { backend(coins.purchaseToken, "userId") == USER }
        assertNull(server.purchase(ads.purchaseToken))
        // Going to the background uploads the priced purchase, and ads arrives with price "299".
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        waitFor { backend(ads.purchaseToken, "price") == "299" }
        // The background upload removes from the temporary table only what it sent, so coins is
        // left there.
        waitFor { tokens(local { client.localPurchasesTempUseCases.getPurchases(Unit) }) == listOf(coins.purchaseToken) }
    }

    private companion object {
        const val USER = "user-1"
    }
}
