/*
 * Drives the network use-case groups PurchaseClient receives against the local test backend, one
 * runBlocking call at a time. setUp starts the backend through SdkFixture and builds a client for
 * USER, so calls that send the stored user send that id. ok unwraps a success, requires the
 * backend's SUCCESS code and returns the data; anything else fails the test. The last test also
 * points a client at a closed port to produce a transport failure.
 */
package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.data.remote.request.PurchaseTokenRequest
import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdDeleteRelationRequest
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.data.remote.response.UserRelation
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.toProductType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.SharedBackend
import java.net.ServerSocket

/** The network use cases, as PurchaseClient gets them injected, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkUseCasesTest {
    private lateinit var server: BackendServer
    private lateinit var client: PurchaseClient

    @Before
    fun setUp() {
        server = SdkFixture.start()
        client = SdkFixture.client(USER)
    }

    @Test
    fun productsComeFromTheCatalog() = runBlocking {
        val products = client.networkProductsUseCases
        val all = products.getProducts(Unit).ok()
        assertEquals(listOf("coins_100", "remove_ads", "premium_monthly"), all.map { it.productId })
        assertEquals("4.99", all[2].defaultPrice.price)
        assertEquals(listOf("remove_ads"), products.getProductsByProductType("1").ok().map { it.productId })
        // Answers come in catalog order, not request order, and the unknown "none" is dropped.
        assertEquals(listOf("coins_100", "premium_monthly"),
            products.getProductsByProductIdList(listOf("premium_monthly", "coins_100", "none")).ok().map { it.productId })
    }

    @Test
    fun uploadedPurchasesAreOwnedConsumedAndUnsubscribed() = runBlocking {
        val purchases = client.networkPurchasesUseCases
        // Each purchase carries the type code the tests pair with its product: "0" for coins_100,
        // "1" for remove_ads and "2" for premium_monthly. x1 names no catalog product.
        val sent = purchases.sendPurchases(listOf(purchaseInfo("c1", "coins_100", "0"),
            purchaseInfo("r1", "remove_ads", "1"), purchaseInfo("s1", "premium_monthly", "2"),
            purchaseInfo("x1", "no_such_product", "0"))).ok()
        // Only the purchase for an unknown product is reported invalid. The others are stored with
        // USER as their owner.
        assertEquals(listOf("x1"), sent.invalidPurchaseTokens)
        assertEquals(USER, server.purchase("c1").get("userId").asString)
        assertEquals(listOf("no_ads", "premium"), client.networkProductsUseCases.getEntitlements(Unit).ok())
        // Only tokens the backend knows map to a user; "unknown" adds nothing to the answer.
        assertEquals(listOf(USER), client.networkUserUseCases.getUserIdByPurchaseTokensUseCase(
            PurchaseTokenRequest(listOf("s1", "unknown"), "Google")).ok())

        // After the consume, c1 leaves the current purchases but stays first in the history,
        // marked consumed = 1.
        assertTrue(purchases.consumePurchase(listOf("c1")).ok())
        assertEquals(listOf("r1", "s1"), purchases.getCurrentPurchases(Unit).ok().map { it.purchaseToken })
        assertEquals(listOf("c1", "r1", "s1"), purchases.getAllPurchasesHistory(Unit).ok().map { it.purchaseToken })
        assertEquals(1, purchases.getAllPurchasesHistory(Unit).ok()[0].consumed)

        assertTrue(purchases.unsubscribe("s1").ok())
        assertFalse(server.purchase("s1").get("autoRenew").asBoolean)
    }

    @Test
    fun userCallsSendTheStoredUser() = runBlocking {
        val sandbox = client.sandboxUserUseCases.verifySandBoxUser
        // The sandbox check asks about the stored user, USER. It answers false until the backend
        // lists that user.
        assertFalse(sandbox(Unit).ok())
        server.addSandboxUser(USER)
        assertTrue(sandbox(Unit).ok())

        val relations = client.networkUserIdRelationUseCases
        // The relation pairs the given master with the stored user.
        assertEquals(UserRelation("master-1", USER), relations.userIdRelation("master-1").ok())
        assertEquals(1, server.relations().size)
        assertTrue(relations.deleteUserIdRelationUseCase(UserIdDeleteRelationRequest("master-1")).ok())
        assertTrue(server.relations().isEmpty())
    }

    @Test
    fun refusalAndTransportErrorReachTheCallerAsErrors() {
        // The backend refuses an unknown token. The callback gets UnknownBackendError and no data.
        val refused = SdkFixture.answer<Boolean> { client.unsubscribe("no-such-token", it) }
        assertEquals(GenericErrorCode.UnknownBackendError, refused.error?.errorCode)
        assertNull(refused.data)

        // Restarts the SDK fixture, then points a new client at a port nothing listens on. The
        // port is opened and closed at once to get a free number, and it is set as the base URL
        // property before SdkFixture.client builds the client.
        SdkFixture.start()
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("com.velvilin.iap.purchase_sdk.baseUrl", "http://127.0.0.1:$closedPort/")
        val offline = try {
            SdkFixture.client(USER)
        } finally {
            // Runs in finally, so the shared backend is started again whether or not building the
            // client succeeded.
            SharedBackend.start()
        }
        val failed = SdkFixture.answer<Boolean> { offline.unsubscribe("s1", it) }
        // A call that cannot connect surfaces as NetworkError, distinct from the backend refusal
        // above.
        assertEquals(GenericErrorCode.NetworkError, failed.error?.errorCode)
    }

    companion object {
        const val USER = "user-1"

        /** A store purchase of [productId] as the SDK uploads it; [price] null means not yet priced. */
        internal fun purchaseInfo(token: String, productId: String, type: String, price: String? = "0.99") = PurchaseInfo(
            token, USER, "xperror", productId, "order-$token", "1700000000000", 0, true, null, "Google", false, 0,
            type, type.toProductType(), "US", "USD", price, null, null, null, null, null, null, null, null, null, null, null
        )

        /** The data of a use case's answer, which must be a delivered backend success. */
        internal fun <T> ResultModel<ResponseModel<T>, Exception>.ok(): T {
            // A non-success result fails with the ResultModel itself as the message. A delivered
            // answer whose backend code is not SUCCESS fails the assertEquals.
            val response = (this as? ResultModel.Success ?: throw AssertionError(this)).value
            assertEquals(BackendServer.SUCCESS, response.result.code)
            return response.data
        }
    }
}
