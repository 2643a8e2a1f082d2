package com.velvilin.iap.purchase_sdk

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.WorkManagerImpl
import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseRequest
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.util.ProductQueryCache
import com.velvilin.iap.purchase_sdk.util.PurchaseQueryCache
import com.velvilin.iap.purchase_sdk.util.UnconsumedPurchaseCache
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.SharedBackend
import stubs.store.Store
import java.util.concurrent.Executors

/**
 * Each Robolectric test gets a new Application, while the SDK keeps process-wide singletons: this
 * gives every test a fresh client on the backend and store stand-ins, as a new process would.
 */
object SdkFixture {
    const val API_KEY = "test-api-key"

    /** Call first in each test: resets the stand-ins and forgets the previous test's client. */
    fun start(): BackendServer {
        val server = SharedBackend.start()
        Store.reset()
        forget(PurchaseClient::class.java, "_instance")
        forget(LocalDatabase::class.java, "INSTANCE")
        forget(UserPreferences::class.java, "instance")
        forget(PurchaseQueryCache::class.java, "INSTANCE")
        forget(UnconsumedPurchaseCache::class.java, "INSTANCE")
        forget(ProductQueryCache::class.java, "INSTANCE")
        forget(WorkManagerImpl::class.java, "sDelegatedInstance")
        forget(WorkManagerImpl::class.java, "sDefaultInstance")
        forget(androidx.work.impl.constraints.trackers.Trackers::class.java, "sInstance")
        return server
    }

    private fun forget(type: Class<*>, field: String) {
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }

    /** A new client; with a [userId], waits until it is saved, as an app would before its calls. */
    fun client(userId: String? = null): PurchaseClient {
        val client = PurchaseClient.getInstance(RuntimeEnvironment.getApplication(), API_KEY, userId)
        if (userId != null) waitFor { storedUserId() == userId }
        return client
    }

    private val io = Executors.newSingleThreadExecutor()

    /** The user id in the SDK's user table (read off the main thread, as Room requires). */
    fun storedUserId(): String? = io.submit<String?> {
        LocalDatabase.getDatabase(RuntimeEnvironment.getApplication()).configDao().getConfig()?.userId
    }.get()

    /**
     * Marks the default network validated: on API 26+ WorkManager's CONNECTED constraint, which
     * PurchaseClient puts on its sync workers, also needs that, and Robolectric's network lacks it.
     */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Runs the main looper until [done] holds (callbacks come through Dispatchers.Main). */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Calls [call] with a listener and waits for its answer: the data, or the error. */
    fun <T> answer(call: (ReceivedDataListener<T, GenericError>) -> Unit): Answer<T> {
        var answer: Answer<T>? = null
        call(object : ReceivedDataListener<T, GenericError> {
            override fun onSucceeded(data: T) {
                answer = Answer(data, null)
            }

            override fun onError(error: GenericError) {
                answer = Answer(null, error)
            }
        })
        waitFor { answer != null }
        return answer!!
    }

    data class Answer<T>(val data: T?, val error: GenericError?)

    /**
     * A new process's lifecycle, created as androidx.startup's ProcessLifecycleInitializer leaves
     * it (the earlier tests' observers dropped). Call before [client]; tests move it as the app's
     * activities would (ON_START: foreground, ON_STOP: background).
     */
    fun processLifecycle(): LifecycleRegistry {
        val owner = ProcessLifecycleOwner.get()
        val registry = LifecycleRegistry(owner).apply { handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
        ProcessLifecycleOwner::class.java.getDeclaredField("mRegistry").apply { isAccessible = true }.set(owner, registry)
        return registry
    }

    /**
     * Buys [productId] from a new activity and waits for the answer; [screen] runs once the call
     * is made (e.g. to hand back the store screen's result, as an app does on HMS).
     */
    fun purchase(client: PurchaseClient, productId: String, type: ProductType,
                 screen: (Activity) -> Unit = {}): Answer<PurchaseResultInfo> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: Answer<PurchaseResultInfo>? = null
        client.purchase(activity, PurchaseRequest(productId, type), object : PurchaseResultListener<PurchaseResultInfo, GenericError> {
            override fun onSuccess(data: PurchaseResultInfo) {
                answer = Answer(data, null)
            }

            override fun onError(error: GenericError) {
                answer = Answer(null, error)
            }
        })
        screen(activity)
        waitFor { answer != null }
        return answer!!
    }
}
