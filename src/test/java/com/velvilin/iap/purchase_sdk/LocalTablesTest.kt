/*
 * Round-trips each local table of the purchase SDK (products, purchases, temporary purchases,
 * purchase history and the user) through the use cases PurchaseClient receives. Each test checks
 * that saved rows read back alike and that deletes empty the table. SdkFixture.start runs before
 * every test, and SdkFixture.client supplies the client whose use-case groups are called. Results
 * pass through ok, so an error fails the test with its exception, and lists are compared as sorted
 * texts so row order does not matter.
 */
package com.velvilin.iap.purchase_sdk

import com.velvilin.iap.purchase_sdk.data.remote.response.SubscriptionPriceChange
import com.velvilin.iap.purchase_sdk.di.LocalUserUseCases
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.remote.DeleteUserUseCase
import com.velvilin.iap.purchase_sdk.model.PriceInfo
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductLocale
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each local table through the use cases the graph injects into PurchaseClient
 * (ComponentHolder → DaggerPurchaseComponent → use case → repository → Room).
 */
@RunWith(RobolectricTestRunner::class)
class LocalTablesTest {
    @Before
    fun setUp() {
        SdkFixture.start()
    }

    /** The value of a use case's result; an error fails the test with its exception. */
    private fun <T> ok(result: ResultModel<T, Exception>): T = when (result) {
        is ResultModel.Success -> result.value
        is ResultModel.Error -> throw AssertionError(result.error)
    }

    /**
     * Fills every Product field with distinct values, so a field lost or swapped in the round trip
     * changes toString. Type "2" gives a subscription and any other type a non-consumable; the
     * type filter below relies on this pairing.
     */
    private fun product(id: String, type: String, entitlements: List<String>) = Product(
        id, "app", "tr", listOf(ProductLocale("tr", "Ad $id", "Açıklama"), ProductLocale("en", "Name $id", "Desc")),
        type, type.let { if (it == "2") ProductType.SUBSCRIPTION else ProductType.NONCONSUMABLE }, "1",
        PriceInfo("TR", "TRY", "10.00"), PriceInfo("TR", "TRY", "12.00"), "₺10,00", entitlements,
        "P1M", "grp", "promo", "P7D", "P1W", PriceInfo("US", "USD", "1.00"), PriceInfo("US", "USD", "0.50"),
        "$0.50", "P3D", "5", "S", "F"
    )

    /**
     * Fields derived from the token (user, order, last and linked ids) differ between purchases.
     * All other fields, the nested price change included, are the same for every token.
     */
    private fun purchase(token: String) = PurchaseInfo(
        token, "user-$token", "app", "premium_monthly", "order-$token", "1700000000000", 1, true, "payload",
        "GMS", false, 0, "2", ProductType.SUBSCRIPTION, "TR", "TRY", "10.00", "1800000000000", "last-$token",
        true, "5.00", "12.00", "1900000000000", 30, 7,
        SubscriptionPriceChange(1750000000000, listOf(PriceInfo("TR", "TRY", "15.00")), "new price", false, true, true),
        "grp", "linked-$token"
    )

    /**
     * Compares lists without regard to order by sorting each element's toString. toString is used
     * because equals for PurchaseInfo and ProductLocale looks only at their key, as
     * purchasesAndLocalesAreEqualByTheirKeyAlone shows.
     */
    private fun texts(list: List<Any?>) = list.map { it.toString() }.sorted()

    @Test
    fun products() = runBlocking {
        val client = SdkFixture.client()
        val cases = client.localProductsUseCases
        val sub = product("premium_monthly", "2", listOf("premium", "no_ads"))
        val ads = product("remove_ads", "1", listOf("no_ads"))
        ok(cases.saveLocalProductsUseCase(listOf(sub, ads)))

        // Every field, prices, locales and entitlements included, survives entityFrom → row → toProduct.
        assertEquals(texts(listOf(sub, ads)), texts(ok(cases.getLocalProducts(Unit))))
        assertEquals(sub.toString(), ok(cases.getProductDetailByProductId("premium_monthly")).toString())
        // An id with no row is a success carrying null, not an error.
        assertEquals(null, ok(cases.getProductDetailByProductId("coins_100")))
        // Ids without a row are silently left out: asking for "remove_ads" and "x" returns only
        // remove_ads.
        assertEquals(listOf("remove_ads"), ok(cases.getProductsByProductIdList(listOf("remove_ads", "x"))).map { it.productId })
        // The filter matches the type string, so only the product built with "2" comes back.
        assertEquals(listOf("premium_monthly"), ok(cases.getProductsByProductType("2")).map { it.productId })

        ok(cases.deleteProducts(Unit))
        assertEquals(emptyList<Product>(), ok(cases.getLocalProducts(Unit)))
    }

    @Test
    fun purchases() = runBlocking {
        val client = SdkFixture.client()
        val cases = client.localPurchasesUseCases
        val saved = listOf(purchase("a"), purchase("b"))
        ok(cases.savePurchasesToLocal(saved))
        assertEquals(texts(saved), texts(ok(cases.getPurchases(Unit))))
        ok(cases.deletePurchases(Unit))
        assertEquals(emptyList<PurchaseInfo>(), ok(cases.getPurchases(Unit)))
    }

    @Test
    fun purchasesAndLocalesAreEqualByTheirKeyAlone() {
        // The user-id flow stamps its user id on the purchases it reads: still the same purchase.
        val stamped = purchase("a").apply { userId = "other" }
        assertEquals(1, hashSetOf(purchase("a"), stamped).size)
        // equals must return false, not throw, for null and for a value of another type.
        assertFalse(stamped.equals(null) || stamped.equals("a"))
        // These two locales share only their first argument, yet the set keeps one of them.
        assertEquals(1, hashSetOf(ProductLocale("en", "Name", "Desc"), ProductLocale("en", "Other", "")).size)
        assertFalse(ProductLocale("en", "Name", "Desc").equals(null))
    }

    @Test
    fun purchasesTemp() = runBlocking {
        val client = SdkFixture.client()
        val cases = client.localPurchasesTempUseCases
        val saved = listOf(purchase("a"), purchase("b"))
        ok(cases.savePurchases(saved))
        assertEquals(texts(saved), texts(ok(cases.getPurchases(Unit))))
        // The temp sync worker deletes the purchases it has sent, and only those.
        ok(cases.deletePurchases(listOf(purchase("a"))))
        // A newly built purchase("a") removes the stored "a" row, so the delete matches stored
        // rows by value, not by instance, and "b" is kept.
        assertEquals(listOf("b"), ok(cases.getPurchases(Unit)).map { it.purchaseToken })
    }

    @Test
    fun purchaseHistory() = runBlocking {
        val client = SdkFixture.client()
        val cases = client.localPurchaseHistoryUseCases
        val saved = listOf(purchase("a"), purchase("b"))
        ok(cases.savePurchaseHistory(saved))
        assertEquals(texts(saved), texts(ok(cases.getAllPurchasesHistory(Unit))))
        ok(cases.deletePurchaseHistory(Unit))
        assertEquals(emptyList<PurchaseInfo>(), ok(cases.getAllPurchasesHistory(Unit)))
    }

    @Test
    fun user() {
        val client = SdkFixture.client()
        val cases = client.localUserUseCases
        // Reads the stored user's id; gives null when there is no user row.
        fun loaded() = runBlocking { ok(cases.getUserById(Unit))?.userId }
        // Waits until no child job of the client's coroutine scope is active, so setUserId's
        // background work has ended. It is used where the stored value does not change and there
        // is nothing else to wait on.
        fun settled() = SdkFixture.waitFor { client.coroutineScope.coroutineContext[Job]!!.children.none { it.isActive } }

        // None given, none stored: an anonymous id is generated and saved.
        client.setUserId(null)
        // setUserId works in the background, so the test waits for a stored id before reading it.
        SdkFixture.waitFor { SdkFixture.storedUserId() != null }
        val anonymous = loaded()!!
        // The generated id is the fixed prefix followed by 32 lowercase hex digits.
        assertTrue(anonymous, anonymous.matches(Regex("USPAnonymousID[0-9a-f]{32}")))
        // None given, one stored: the stored id is kept.
        client.setUserId(null)
        settled()
        assertEquals(anonymous, loaded())
        // A given id is saved.
        client.setUserId("u2")
        SdkFixture.waitFor { SdkFixture.storedUserId() == "u2" }
        assertEquals("u2", loaded())

        // deleteUser is a private field of LocalUserUseCases, reached by reflection to clear the
        // user row.
        val clear = LocalUserUseCases::class.java.getDeclaredField("deleteUser")
            .apply { isAccessible = true }.get(cases) as DeleteUserUseCase
        runBlocking { ok(clear(Unit)) }
        // With the row gone, the lookup succeeds with a null user.
        assertEquals(null, loaded())
    }
}
