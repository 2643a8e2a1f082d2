package com.velvilin.iap.purchase_sdk

import androidx.work.Constraints
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.velvilin.iap.purchase_sdk.NetworkUseCasesTest.Companion.USER
import com.velvilin.iap.purchase_sdk.NetworkUseCasesTest.Companion.ok
import com.velvilin.iap.purchase_sdk.NetworkUseCasesTest.Companion.purchaseInfo
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.ProductsSyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.PurchaseHistorySyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.TempPurchasesSyncFromLocalToNetworkWorker
import com.velvilin.iap.purchase_sdk.model.Product
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** The four workers, run by WorkManager through the factory PurchaseClient installs. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private lateinit var server: BackendServer
    private lateinit var client: PurchaseClient
    /**
     * A getter, so each use fetches the WorkManager that exists after the fixture's reset.
     */
    private val workManager get() = WorkManager.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        SdkFixture.online()
        server = SdkFixture.start()
        client = SdkFixture.client(USER)
    }

    /**
     * Runs a suspend use-case call and returns its value, failing the test with an AssertionError
     * if the result isn't a ResultModel.Success.
     */
    private fun <T> local(call: suspend () -> ResultModel<T, Exception>): T =
        runBlocking { (call() as? ResultModel.Success ?: throw AssertionError(call())).value }

    /** Waits, idling the main looper, until the work matching [info] has finished. */
    private fun finished(info: () -> WorkInfo?): WorkInfo {
        // isFinished is also true for FAILED and CANCELLED, so a failing worker ends the wait, and
        // assertSucceeded then reports it.
        SdkFixture.waitFor { info()?.state?.isFinished == true }
        return info()!!
    }

    /** Enqueues [worker] as PurchaseClient does and waits for its end. */
    private fun run(worker: Class<out ListenableWorker>): WorkInfo {
        val request = OneTimeWorkRequest.Builder(worker)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
        workManager.enqueue(request)
        return finished { workManager.getWorkInfoById(request.id).get() }
    }

    /**
     * On a state other than SUCCEEDED, the worker's responseMessage output becomes the failure
     * message.
     */
    private fun assertSucceeded(work: WorkInfo) =
        assertEquals(work.outputData.getString("responseMessage"), WorkInfo.State.SUCCEEDED, work.state)

    /** The store purchases c1 (consumed on the server) and r1, uploaded for the user. */
    private fun uploadAndConsume() = runBlocking {
        // After the upload and the consume of c1, the server's current purchases hold only r1 and
        // its history holds both.
        client.networkPurchasesUseCases.sendPurchases(
            listOf(purchaseInfo("c1", "coins_100", "0"), purchaseInfo("r1", "remove_ads", "1"))).ok()
        client.networkPurchasesUseCases.consumePurchase(listOf("c1")).ok()
    }

    @Test
    fun currentPurchasesSyncReplacesThePurchasesTable() {
        uploadAndConsume()
        // A stale row: after the sync only r1 is left, so the table is replaced, not merged into.
        local { client.localPurchasesUseCases.savePurchasesToLocal(listOf(purchaseInfo("old", "remove_ads", "1"))) }
        assertSucceeded(run(CurrentPurchasesSyncFromNetworkToLocalWorker::class.java))
        assertEquals(listOf("r1"), local { client.localPurchasesUseCases.getPurchases(Unit) }.map { it.purchaseToken })
    }

    @Test
    fun purchaseHistorySyncFillsTheHistoryTable() {
        uploadAndConsume()
        assertSucceeded(run(PurchaseHistorySyncFromNetworkToLocalWorker::class.java))
        // Sorted because the history's order isn't part of what is checked.
        assertEquals(listOf("c1", "r1"),
            local { client.localPurchaseHistoryUseCases.getAllPurchasesHistory(Unit) }.map { it.purchaseToken }.sorted())
    }

    @Test
    fun tempPurchasesSyncUploadsThePricedRowsAndDeletesThem() {
        // p2 has no price: only p1 is uploaded and removed from the temp table, and p2 stays.
        local { client.localPurchasesTempUseCases.savePurchases(
            listOf(purchaseInfo("p1", "remove_ads", "1"), purchaseInfo("p2", "coins_100", "0", price = null))) }
        assertSucceeded(run(TempPurchasesSyncFromLocalToNetworkWorker::class.java))
        assertNotNull(server.purchase("p1"))
        assertNull(server.purchase("p2"))
        assertEquals(listOf("p2"), local { client.localPurchasesTempUseCases.getPurchases(Unit) }.map { it.purchaseToken })
    }

    @Test
    fun fullProductQuerySyncsTheProductsTable() {
        assertEquals(3, SdkFixture.answer<List<Product>> { client.getProducts(it) }.data?.size)
        val sync = finished { workManager.getWorkInfosByTag(ProductsSyncFromNetworkToLocalWorker::class.java.name).get().firstOrNull() }
        assertSucceeded(sync)
        val stored = local { client.localProductsUseCases.getLocalProducts(Unit) }.associateBy { it.productId }
        assertEquals(setOf("coins_100", "remove_ads", "premium_monthly"), stored.keys)
        // The stored row keeps the price the backend gave, 4.99 for premium_monthly.
        assertEquals("4.99", stored.getValue("premium_monthly").price)
    }
}
