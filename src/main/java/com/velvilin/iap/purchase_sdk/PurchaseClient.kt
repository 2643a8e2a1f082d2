package com.velvilin.iap.purchase_sdk

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ProductInfo
import com.velvilin.iap.purchase_sdk.di.ComponentHolder
import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases
import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesUseCases
import com.velvilin.iap.purchase_sdk.di.LocalUserUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkUserIdRelationUseCases
import com.velvilin.iap.purchase_sdk.di.NetworkUserUseCases
import com.velvilin.iap.purchase_sdk.di.SandboxUserUseCases
import com.velvilin.iap.purchase_sdk.callback.LifecycleInterface
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListener
import com.velvilin.iap.purchase_sdk.callback.PurchaseResultListenerHandler
import com.velvilin.iap.purchase_sdk.callback.ReceivedDataListener
import com.velvilin.iap.purchase_sdk.data.remote.request.PurchaseTokenRequest
import com.velvilin.iap.purchase_sdk.data.remote.request.UserIdDeleteRelationRequest
import com.velvilin.iap.purchase_sdk.data.remote.response.ResponseModel
import com.velvilin.iap.purchase_sdk.data.remote.response.UserRelation
import com.velvilin.iap.purchase_sdk.domain.billing.GooglePurchaseManager
import com.velvilin.iap.purchase_sdk.domain.billing.PlatformHolder
import com.velvilin.iap.purchase_sdk.domain.billing.HuaweiPurchaseManager
import com.velvilin.iap.purchase_sdk.domain.model.PlatformServiceType
import com.velvilin.iap.purchase_sdk.domain.model.PlatformType
import com.velvilin.iap.purchase_sdk.domain.model.ResultModel
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.ProductsSyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.PurchaseHistorySyncFromNetworkToLocalWorker
import com.velvilin.iap.purchase_sdk.domain.work.TempPurchasesSyncFromLocalToNetworkWorker
import com.velvilin.iap.purchase_sdk.domain.work.base.DelegatingWorkerFactory
import com.velvilin.iap.purchase_sdk.model.BackendResultCode
import com.velvilin.iap.purchase_sdk.model.GenericError
import com.velvilin.iap.purchase_sdk.model.GenericErrorCode
import com.velvilin.iap.purchase_sdk.model.Product
import com.velvilin.iap.purchase_sdk.model.ProductType
import com.velvilin.iap.purchase_sdk.model.PurchaseInfo
import com.velvilin.iap.purchase_sdk.model.PurchaseRequest
import com.velvilin.iap.purchase_sdk.model.PurchaseResultInfo
import com.velvilin.iap.purchase_sdk.model.UpgradeDowngradeInfo
import com.velvilin.iap.purchase_sdk.model.toGenericError
import com.velvilin.iap.purchase_sdk.model.toProductType
import com.velvilin.iap.purchase_sdk.model.toUspServiceType
import com.velvilin.iap.purchase_sdk.util.CachePurchaseType
import com.velvilin.iap.purchase_sdk.util.LifecycleHandler
import com.velvilin.iap.purchase_sdk.util.ProductQueryCache
import com.velvilin.iap.purchase_sdk.util.PurchaseQueryCache
import com.velvilin.iap.purchase_sdk.util.PurchaseUtils
import com.velvilin.iap.purchase_sdk.util.UnconsumedPurchaseCache
import com.velvilin.iap.purchase_sdk.util.UserPreferences
import java.util.UUID
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Shared log tag; QueryPurchasesListener, UserIdFlowListener and WorkCompletionObserver log under
 * it, while this class mostly passes the same literal directly.
 */
internal const val TAG = "PurchaseClient"

/**
 * Bu sınıf In-App purchase SDK'sının ana sınıfıdır.
 * Uygulamaya IAP entegre edebilmek için tek erişim noktasıdır.
 */
class PurchaseClient(
    internal val application: Application,
    private val apiKey: String,
    private val userId: String?
    ) : PurchasesUpdatedListener, LifecycleInterface {

    @Inject
    internal lateinit var consumeCacheManager: UnconsumedPurchaseCache
    @Inject
    internal lateinit var localProductsUseCases: LocalProductsUseCases
    @Inject
    internal lateinit var localPurchaseHistoryUseCases: LocalPurchaseHistoryUseCases
    /**
     * Temporary table for purchases the backend rejected or could not receive;
     * cachePurchasesToLocal writes to it, and checkIfCachedTempPurchasesHasPrices and the
     * local-to-network worker read it back.
     */
    @Inject
    internal lateinit var localPurchasesTempUseCases: LocalPurchasesTempUseCases
    /**
     * Local copy of the current purchases: deleted when the backend reports none, read by
     * getCachedPurchases when the Current query time has not expired.
     */
    @Inject
    internal lateinit var localPurchasesUseCases: LocalPurchasesUseCases
    @Inject
    internal lateinit var localUserUseCases: LocalUserUseCases
    @Inject
    internal lateinit var networkProductsUseCases: NetworkProductsUseCases
    @Inject
    internal lateinit var networkPurchasesUseCases: NetworkPurchasesUseCases
    @Inject
    internal lateinit var networkUserIdRelationUseCases: NetworkUserIdRelationUseCases
    @Inject
    internal lateinit var networkUserUseCases: NetworkUserUseCases
    /**
     * Keeps a query time per CachePurchaseType. getPurchases and getPurchasesHistory call
     * isQueryTimeExpired to pick network or cache, the two local sync workers update it on
     * success, and consume, unsubscribe and accepted sends clear the Current entry.
     */
    @Inject
    internal lateinit var purchaseCacheManager: PurchaseQueryCache
    @Inject
    internal lateinit var sandboxUserUseCases: SandboxUserUseCases
    /**
     * Preferences store that receives the API key in setApiKey and is passed to
     * PurchaseUtils.resolvePlatformServiceType when the platform is chosen in init.
     */
    @Inject
    internal lateinit var sharedPreference: UserPreferences
    /**
     * Worker factory handed to WorkManager in getWorkManagerConfiguration, so the sync workers
     * enqueued further down are created through it.
     */
    @Inject
    internal lateinit var workerFactory: DelegatingWorkerFactory

    /**
     * A SupervisorJob keeps one failed child from cancelling its siblings. Dispatchers.Main means
     * the body of every launch, including each listener callback made inside it, runs on the main
     * thread. onForeground and onResumed rebuild coroutineScope from this same context object.
     */
    private var coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
    internal var coroutineScope: CoroutineScope = CoroutineScope(coroutineContext)
    /**
     * Catches exceptions thrown inside launched jobs, for example a NullPointerException from a !!
     * on missing backend data, and only prints them. The rest of that job is skipped and its
     * listener is not called.
     */
    internal var handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    /**
     * Created lazily on first use, which is the addObserver call in init. It is given this client,
     * the LifecycleInterface whose onForeground, onBackground and onResumed hooks are defined
     * below.
     */
    private val lifecycleHandler: LifecycleHandler by lazy {
        LifecycleHandler(
            this
        )
    }
    /**
     * Product type of the latest purchase call. onPurchasesUpdated acknowledges a Google purchase
     * only when this is not CONSUMABLE, so purchase must set it before the store flow starts.
     */
    private var selectedProductType: ProductType = ProductType.CONSUMABLE
    /**
     * Becomes true only after getUserIdByPurchaseTokens adopts a user id found by purchase token.
     * Until then every purchases query, network or cached, passes through startUserIdFlow before
     * answering.
     */
    private var userSynced = false
    /**
     * Overwritten by each availability callback, here and in QueryPurchasesListener: the reported
     * Boolean on success, false on error.
     */
    internal var isPlatformAvailable = false
    /**
     * Set once in init from PurchaseUtils. init tests it against GMS, while the pricing path, the
     * token lookup and UserIdFlowListener test it against HMS.
     */
    internal var platformServiceType: PlatformServiceType? = null
    /**
     * Raw store client: a BillingClient when platformServiceType is GMS, an IapClient otherwise.
     * acknowledgePurchase casts it to BillingClient; only the Google client is given this class as
     * its purchase listener, so that cast is reached only on the Google path.
     */
    private var client: Any? = null
    /**
     * Wrapper around the platform manager chosen in init. Every store call (availability, product
     * details, purchase flow, purchase query) goes through purchaser.platform or
     * purchaser.checkBillingAvailability.
     */
    internal var purchaser: PlatformHolder

    /**
     * Public accessor for the Huawei manager's result handler. The cast holds only when init built
     * a HuaweiPurchaseManager, and otherwise throws ClassCastException.
     */
    val resultListener: PurchaseResultListenerHandler
        get() = (purchaser.platform as HuaweiPurchaseManager).purchaseResultHandler.value

    /**
     * Counterpart of resultListener for the Google manager; it is valid only when
     * platformServiceType was GMS at construction.
     */
    internal val resultListenerForGoogle: PurchaseResultListenerHandler
        get() = (purchaser.platform as GooglePurchaseManager).purchaseResultHandler.value

    /**
     * Order matters here: injection must run first, because setApiKey, setUserId and
     * resolvePlatformServiceType all read injected fields.
     */
    init {
        // Get dependencies from injection
        initInjection()

        // Save ApiKey on shared
        setApiKey(apiKey)

        // A non-null id, even an empty one, goes to setUserId, where an empty string falls back to
        // the stored or a generated anonymous id. Null skips this step until a later setUserId
        // call.
        if (userId != null) {
            setUserId(userId)
        }

        // Registers the process-wide lifecycle observer that feeds this client's lifecycle hooks.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleHandler)

        // Platform'a göre sınıfın üretimi
        platformServiceType = PurchaseUtils.resolvePlatformServiceType(application, sharedPreference)
        // Only GMS builds the Google Play Billing client; every other result, null included,
        // builds the Huawei IAP client.
        if (platformServiceType == PlatformServiceType.GMS) {
            val builder = BillingClient.newBuilder(application.applicationContext)
            // setListener(this) routes Google purchase updates to onPurchasesUpdated in this
            // class, which acknowledges them and then forwards them to GooglePurchaseManager. The
            // Billing library requires enablePendingPurchases before build.
            client = builder.enablePendingPurchases().setListener(this).build()
            purchaser = PlatformHolder(
                GooglePurchaseManager(
                    application.applicationContext,
                    client as BillingClient
                )
            )
        } else {
            // Huawei IAP registers no listener on this class, so onPurchasesUpdated is never
            // driven by the store on this branch.
            client = Iap.getIapClient(application.applicationContext)
            purchaser = PlatformHolder(
                HuaweiPurchaseManager(
                    application.applicationContext,
                    client as IapClient
                )
            )
        }
    }

    /**
     * Bu nesne için dependency injection işlemini başlatır ve WorkManager'ı kurar.
     */
    private fun initInjection() {
        // Builds or fetches the injection component for the application and fills every @Inject
        // field of this instance. Nothing that touches an injected field may run before this line.
        ComponentHolder.initComponent(application).injectPurchaseClient(this)
        // WorkManager.initialize throws IllegalStateException if WorkManager is already
        // initialized in the process, and the getInstance singleton keeps construction to once per
        // process. The configuration carries workerFactory, so injection must come first.
        WorkManager.initialize(application.applicationContext, getWorkManagerConfiguration())
    }

    /**
     * WorkManager için özel worker factory içeren yapılandırmayı oluşturur.
     */
    private fun getWorkManagerConfiguration(): Configuration {
        // Only the worker factory is customised; every other WorkManager setting keeps its
        // default.
        return Configuration.Builder().setWorkerFactory(workerFactory).build()
    }

    /**
     * Default userId'yi üretir.
     */
    private fun generateUserID(): String {
        // UUID text is lowercased and its four hyphens removed, leaving 32 hex characters. The
        // result is the 14-character prefix plus those 32 characters, 46 characters in all.
        return "USPAnonymousID" + UUID.randomUUID().toString().lowercase().replace("-", "")
    }

    /**
     * UserId'yi ayarlar. Boş verilirse yerelde kayıtlı userId aranır; o da yoksa
     * anonim bir userId üretilip kaydedilir.
     */
    fun setUserId(userId: String?) {
        // Null or empty means the caller has no id of its own, so the stored id is looked up
        // instead of being overwritten.
        if (userId.isNullOrEmpty()) {
            getUserIdById(
                object : ReceivedDataListener<String?, GenericError> {
                    override fun onSucceeded(data: String?) {
                        // When nothing is stored, a fresh anonymous id is generated and saved.
                        // When an id is already stored, nothing is written and that id stays in
                        // use.
                        val newUserId = data ?: generateUserID()
                        if (data.isNullOrEmpty()) {
                            createUserId(newUserId)
                        }
                    }

                    // A failed lookup is only logged, and no id is created in that case.
                    override fun onError(error: GenericError) {
                        Log.d("PurchaseClient", error.toString())
                    }
                }
            )
        }else{
            // An explicit id is saved through createUser without first comparing it with the
            // stored one.
            createUserId(userId)
        }
    }

    /**
     * Userıd'yi yerel veritabanına kaydeder.
     */
    private fun createUserId(userId: String) {
        // setUserId has no listener of its own, so the save outcome goes only to
        // CreateUserIdListener.
        createUser(userId,
            CreateUserIdListener()
        )
    }

    /**
     * Yerel veritabanından userıd'yi getirir.
     */
    private fun getUserIdById(listener: ReceivedDataListener<String?, GenericError>){
        // Like the other scoped helpers, this launches nothing and calls no listener while
        // coroutineScope is inactive.
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                // A Success whose value is null (no stored user) is reported as onSucceeded(null),
                // not as an error; setUserId relies on this to generate an anonymous id.
                when (val result = localUserUseCases.getUserById(Unit)) {
                    is ResultModel.Success -> {
                        Log.d("PurchaseClient", "Get UserId : ${result.value?.userId}")
                        listener.onSucceeded(result.value?.userId)
                    }
                    is ResultModel.Error -> listener.onError(result.error.toGenericError())
                }
            }
            // Every job launched in this class is passed to invokeJobOnCompletion right after
            // launch.
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Yerel userId'yi kontrol ettikten sonra verilen listener'ı çağırır.
     */
    private fun <T> checkUserId(listener: T) {
        // Gate in front of most backend operations: it reads the stored user id and hands it, with
        // the caller's listener, to CheckUserIdListener. The anonymous listeners passed in by
        // callers mostly use the received id only as a signal to continue.
        getUserIdById(CheckUserIdListener(this, listener))
    }

    /**
     * Listener'ın türüne göre userId ile başarı callback'ini çağırır.
     */
    internal fun <T> setUserIdOnSuccessListener(listener: T, data: String?) {
        // Dispatches on the runtime listener type, because checkUserId accepts any T. A
        // ReceivedDataListener gets onSucceeded, a PurchaseResultListener gets onSuccess, and any
        // other type is ignored. data must be non-null, since the !! throws NullPointerException
        // otherwise, and the unchecked casts require the listener to accept a String.
        when (listener) {
            is ReceivedDataListener<*, *> -> {
                (listener as ReceivedDataListener<String, GenericError>).onSucceeded(data!!)
            }
            is PurchaseResultListener<*, *> -> {
                (listener as PurchaseResultListener<String, GenericError>).onSuccess(data!!)
            }
        }
    }

    /**
     * ApiKey'yi yerel veritabanına kaydeder.
     */
    private fun setApiKey(apiKey: String) {
        // Stored under a fixed preference key; getInstance rejects a blank key before
        // construction, so the value written here is never blank.
        sharedPreference.saveString("com.velvilin.iap.purchase_sdk.apiKey", apiKey)
    }

    /**
     * In app purchase işlemlerinin OS'nin kendi servisi tarafından
     * yapılabildiğini kontrol eder.
     */
    fun checkAvailability(listener: ReceivedDataListener<Boolean, GenericError>) {
        // CheckAvailabilityListener wraps the caller's listener around the platform's billing
        // availability check.
        purchaser.checkBillingAvailability(CheckAvailabilityListener(listener))
    }

    /**
     * Uygulamada tanımlı tüm in-app ürünleri bilgileriyle birlikte verir.
     */
    fun getProducts(listener: ReceivedDataListener<List<Product>, GenericError>) {
        // Product queries always start with a billing availability check, whose result is kept in
        // isPlatformAvailable.
        purchaser.checkBillingAvailability(
            object : ReceivedDataListener<Boolean, GenericError> {
                override fun onSucceeded(data: Boolean) {
                    Log.d("PurchaseClient", data.toString())
                    isPlatformAvailable = data
                    // A false result is not an error from the check itself, so it is turned into a
                    // StoreProblemError carrying the localized not-available message.
                    if (isPlatformAvailable) {
                        // Online devices ask the backend and then the store. Offline devices are
                        // answered from the local product cache without asking the store.
                        if (ProductQueryCache.connectivityHelper(application).isOnline) {
                            // The network path passes allProducts = true to
                            // HandleNetworkProductsResultListener; the id-list and type variants
                            // pass false.
                            getNetworkProducts(listener)
                        } else {
                            getCachedProducts(listener)
                        }
                    } else
                        listener.onError(
                            GenericError(
                                GenericErrorCode.StoreProblemError,
                                application.applicationContext.getString(R.string.inapp_purchase_is_not_available_for_this_device)
                            )
                        )
                }

                override fun onError(error: GenericError) {
                    Log.d("PurchaseClient", error.toString())
                    isPlatformAvailable = false
                }
            }
        )
    }

    /**
     * Bütün ürünleri servisten almak için kullanılıyor.
     */
    private fun getNetworkProducts(listener: ReceivedDataListener<List<Product>, GenericError>) {
        // The user id check comes first, so the backend request runs only after a local user
        // lookup; an error from that lookup is passed straight to the caller.
        checkUserId(object : ReceivedDataListener<String, GenericError> {
            override fun onSucceeded(data: String) {
                if (isScopeActive()) {
                    val job = coroutineScope.launch(handler) {
                        val result =
                            networkProductsUseCases.getProducts(Unit)
                        // Backend products are converted and filtered in
                        // handleNetworkProductsResult before the store is asked for details.
                        handleNetworkProductsResult(result, listener, true)
                    }
                    invokeJobOnCompletion(job)
                }
            }

            override fun onError(error: GenericError) {
                listener.onError(error)
            }
        })
    }

    /**
     * Önbelleğe alınmış ürünleri almak için kullanılıyor.
     */
    private fun getCachedProducts(listener: ReceivedDataListener<List<Product>, GenericError>) {
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                // The cached list is returned as stored, with no store query, so prices are
                // whatever was last saved locally.
                val result = localProductsUseCases.getLocalProducts(Unit)
                Log.d("PurchaseClient", "Result of cached products:$result")
                when (result) {
                    is ResultModel.Success -> {
                        listener.onSucceeded(result.value)
                    }
                    is ResultModel.Error -> listener.onError(result.error.toGenericError())
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Verilen ürün id listesine ait ürünleri getirir.
     */
    fun getProductsByProductIdList(productIdList:List<String>, listener: ReceivedDataListener<List<Product>, GenericError>) {
        purchaser.checkBillingAvailability(
            object : ReceivedDataListener<Boolean, GenericError> {
                override fun onSucceeded(data: Boolean) {
                    Log.d("PurchaseClient", data.toString())
                    isPlatformAvailable = data
                    if (isPlatformAvailable) {
                        if (ProductQueryCache.connectivityHelper(application).isOnline) {
                            // Same online/offline split as getProducts, but only the given ids are
                            // requested, and the list is passed unchanged to the use case.
                            getProductsByProductIdListFromNetwork(productIdList, listener)
                        } else {
                            getProductsByProductIdListFromCache(productIdList, listener)
                        }
                    } else
                        listener.onError(
                            GenericError(
                                GenericErrorCode.StoreProblemError,
                                application.applicationContext.getString(R.string.inapp_purchase_is_not_available_for_this_device)
                            )
                        )
                }

                override fun onError(error: GenericError) {
                    Log.d("PurchaseClient", error.toString())
                    isPlatformAvailable = false
                }
            }
        )
    }

    /**
     * Verilen ürün id listesine ait ürünleri servisten almak için kullanılıyor.
     */
    internal fun getProductsByProductIdListFromNetwork(
        productIdList: List<String>,
        listener: ReceivedDataListener<List<Product>, GenericError>) {
        checkUserId(object : ReceivedDataListener<String, GenericError> {
            override fun onSucceeded(data: String) {
                if (isScopeActive()) {
                    val job = coroutineScope.launch(handler) {
                        val result =
                            networkProductsUseCases.getProductsByProductIdList(productIdList)
                        // allProducts is false here, unlike in getNetworkProducts.
                        handleNetworkProductsResult(result, listener, false)
                    }
                    invokeJobOnCompletion(job)
                }
            }

            override fun onError(error: GenericError) {
                listener.onError(error)
            }
        })
    }

    /**
     * Verilen ürün id listesine ait ürünleri cihazdaki önbellekten almak için kullanılıyor.
     */
    private fun getProductsByProductIdListFromCache(
        productIdList: List<String>,
        listener: ReceivedDataListener<List<Product>, GenericError>) {
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                when (
                    val result = localProductsUseCases.getProductsByProductIdList(
                        productIdList
                    )
                ) {
                    is ResultModel.Success -> {
                        // Cached products for the ids are returned without any store query.
                        listener.onSucceeded(result.value)
                    }
                    is ResultModel.Error -> listener.onError(result.error.toGenericError())
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Sadece seçilen ürün türüne göre satışa sunulan ürünleri getirir.
     */
    fun getProductsByProductType(
        productType: ProductType,
        listener: ReceivedDataListener<List<Product>, GenericError>) {
        purchaser.checkBillingAvailability(
            object : ReceivedDataListener<Boolean, GenericError> {
                override fun onSucceeded(data: Boolean) {
                    Log.d("PurchaseClient", data.toString())
                    isPlatformAvailable = data
                    if (isPlatformAvailable) {
                        if (ProductQueryCache.connectivityHelper(application).isOnline) {
                            // Same flow again, keyed by product type; the SDK's ProductType is
                            // converted with toUspServiceType for both the network query and the
                            // cache query.
                            getProductsByProductTypeFromNetwork(productType, listener)
                        } else {
                            getProductsByProductTypeFromCache(productType, listener)
                        }
                    } else
                        listener.onError(
                            GenericError(
                                GenericErrorCode.StoreProblemError,
                                application.applicationContext.getString(R.string.inapp_purchase_is_not_available_for_this_device)
                            )
                        )
                }

                override fun onError(error: GenericError) {
                    Log.d("PurchaseClient", error.toString())
                    isPlatformAvailable = false
                }
            }
        )
    }

    /**
     * Verilen türdeki ürünleri servisten almak için kullanılıyor.
     */
    private fun getProductsByProductTypeFromNetwork(
        productType: ProductType,
        listener: ReceivedDataListener<List<Product>, GenericError>
    ) {
        checkUserId(object : ReceivedDataListener<String, GenericError> {
            override fun onSucceeded(data: String) {
                if (isScopeActive()) {
                    val job = coroutineScope.launch(handler) {
                        val result =
                            networkProductsUseCases.getProductsByProductType(productType.toUspServiceType())
                        // As with the id-list variant, allProducts is false.
                        handleNetworkProductsResult(result, listener, false)
                    }
                    invokeJobOnCompletion(job)
                }
            }

            override fun onError(error: GenericError) {
                listener.onError(error)
            }
        })
    }

    /**
     * Verilen türdeki ürünleri cihazdaki önbellekten almak için kullanılıyor.
     */
    private fun getProductsByProductTypeFromCache(
        productType: ProductType,
        listener: ReceivedDataListener<List<Product>, GenericError>
    ) {
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                val result = localProductsUseCases.getProductsByProductType(
                    productType.toUspServiceType()
                )
                when (result) {
                    is ResultModel.Success -> {
                        listener.onSucceeded(result.value)
                    }
                    is ResultModel.Error -> listener.onError(result.error.toGenericError())
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Servisten gelen ürün sonucunu işler ve ürün detaylarını platformdan sorgular.
     */
    private suspend fun handleNetworkProductsResult(
        result: ResultModel<ResponseModel<List<Product>>, Exception>,
        listener: ReceivedDataListener<List<Product>, GenericError>,
        allProducts: Boolean
    ) {
        when (result) {
            is ResultModel.Success -> {
                val data = result.value.data
                // Before the result code is checked, each product's originalPrice is seeded from
                // defaultPrice and its productType is derived from purchaseType. This means
                // products that are filtered out later have already been changed.
                data?.forEach { product ->
                    product.originalPrice = product.defaultPrice
                    product.productType = product.purchaseType.toProductType()
                }
                // A non-success backend code, or a success with null data, becomes an error built
                // from the backend result. An empty but non-null list passes this check and ends
                // at the InvalidProductError below.
                if (result.value.result.code != BackendResultCode.Success.value || data == null) {
                    listener.onError(result.value.result.toGenericError())
                    return
                }
                // filterProducts narrows the backend list before the store is queried; an empty or
                // null outcome is reported as InvalidProductError with the not-found message.
                val filteredProducts = networkProductsUseCases.filterProducts(data)
                when (filteredProducts) {
                    is ResultModel.Success -> {
                        if (!filteredProducts.value.isNullOrEmpty()) {
                            // The platform manager fetches store details for the filtered list,
                            // and HandleNetworkProductsResultListener carries the caller's
                            // listener and the allProducts flag for the final answer.
                            filteredProducts.value?.let { productList ->
                                purchaser.platform.queryProductDetails(
                                    productList,
                                    HandleNetworkProductsResultListener(this, listener, allProducts)
                                )
                            }
                        } else {
                            listener.onError(
                                GenericError(
                                    GenericErrorCode.InvalidProductError,
                                    application.getString(R.string.product_info_can_not_be_found)
                                )
                            )
                        }
                    }

                    is ResultModel.Error -> listener.onError(
                        filteredProducts.error.toGenericError()
                    )
                }
            }
            is ResultModel.Error -> listener.onError(result.error.toGenericError())
        }
    }

    /**
     * Kullanıcı için uygulamadaki aktif yetkileri döner.
     */
    fun getEntitlements(listener: ReceivedDataListener<List<String>, GenericError>) {
        // Entitlements skip both the availability check and checkUserId and go straight to the
        // backend; a Success with a non-success code is reported as an error.
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                when (val result = networkProductsUseCases.getEntitlements(Unit)) {
                    is ResultModel.Success -> {
                        if (result.value.result.code == BackendResultCode.Success.value) {
                            listener.onSucceeded(result.value.data)
                        } else {
                            listener.onError(result.value.result.toGenericError())
                        }
                    }
                    is ResultModel.Error -> listener.onError(result.error.toGenericError())
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Kullanıcının güncel satın almalarını servisten ya da önbellekten getirir.
     */
    fun getPurchases(listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>) {
        purchaser.checkBillingAvailability(
            object : ReceivedDataListener<Boolean, GenericError> {
                override fun onSucceeded(data: Boolean) {
                    isPlatformAvailable = data
                    if (isPlatformAvailable) {
                        // Current purchases come from the backend when the Current query time has
                        // expired and from local storage otherwise; both paths may then run the
                        // user id flow.
                        if (purchaseCacheManager.isQueryTimeExpired(CachePurchaseType.Current)){
                            getNetworkPurchases(listener)
                        }else{
                            getCachedPurchases(listener)
                        }
                    } else
                        listener.onError(
                            GenericError(
                                GenericErrorCode.StoreProblemError,
                                application.applicationContext.getString(R.string.inapp_purchase_is_not_available_for_this_device)
                            )
                        )
                }

                override fun onError(error: GenericError) {
                    Log.d("PurchaseClient", error.toString())
                    isPlatformAvailable = false
                }
            }
        )
    }

    /**
     * Purchase token'larına bağlı userId'leri servisten alır.
     */
    private fun getUserIdByPurchaseTokens(
        request: PurchaseTokenRequest,
        listener: ReceivedDataListener<List<String>?, GenericError>
    ) {
        // Backend lookup of which user ids own the given tokens. A success code passes the data
        // through as it is, including null.
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                when (val result =
                    networkUserUseCases.getUserIdByPurchaseTokensUseCase(request)
                ) {
                    is ResultModel.Success -> {
                        if (result.value.result.code == BackendResultCode.Success.value) {
                            listener.onSucceeded(result.value.data)
                        } else {
                            listener.onError(result.value.result.toGenericError())
                        }
                    }
                    is ResultModel.Error -> listener.onError(result.error.toGenericError())
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Satın almalar üzerinden userId eşleştirme akışını başlatır.
     */
    private fun startUserIdFlow(
        currentPurchasesFromBackend: List<PurchaseInfo>,
        listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>
    ) {
        // Starts the reconciliation between backend purchases and the store's own purchases. Both
        // Ref.ObjectRef holders start empty and are filled by UserIdFlowListener. That listener
        // queries the store under the current user id, collects the tokens, may open the
        // price-change screen, and then either returns the backend list or calls
        // getUserIdByPurchaseTokens.
        checkUserId(UserIdFlowListener(this,Ref.ObjectRef<List<PurchaseInfo>>().apply { element = emptyList() },currentPurchasesFromBackend, Ref.ObjectRef<MutableList<String>>().apply { element = mutableListOf() },listener))
    }

    /**
     * Token'lara bağlı bir userId bulunursa onu kullanır; bulunamazsa satın almaları servise gönderir.
     */
    internal fun getUserIdByPurchaseTokens(
        tokenList: List<String>,
        currentPurchasesFromApi: List<PurchaseInfo>,
        currentPurchasesFromBackend: List<PurchaseInfo>,
        listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>
    ) {
        // The platform name sent with the tokens follows platformServiceType: HMS gives
        // PlatformType.Huawei.name, anything else gives PlatformType.Google.name.
        val name = if (platformServiceType == PlatformServiceType.HMS) {
            PlatformType.Huawei.name
        } else {
            PlatformType.Google.name
        }

        val request = PurchaseTokenRequest(tokenList, name)
        getUserIdByPurchaseTokens(request, object : ReceivedDataListener<List<String>?, GenericError> {
            override fun onSucceeded(data: List<String>?) {
                // Only the first returned user id is used, and a null list and an empty list both
                // yield null and take the send branch. For example, data = [u1, u2] adopts u1.
                data?.getOrNull(0).let { newUserId ->
                    if (newUserId != null) {
                        // The found id is saved and userSynced set, so the repeated getPurchases
                        // returns its result directly instead of starting the user id flow again.
                        setUserId(newUserId)
                        userSynced = true
                        getPurchases(listener)
                    }else{
                        if (isScopeActive()) {
                            val job = coroutineScope.launch(handler) {
                                // No owner was found, so the store's purchases are sent to the
                                // backend. sendPurchase gets no listener, and the caller receives
                                // the backend list it already had.
                                sendPurchase(currentPurchasesFromApi,null,null)
                                listener.onSucceeded(currentPurchasesFromBackend)
                            }
                            invokeJobOnCompletion(job)
                        }
                    }
                }
            }

            // A failed token lookup is not passed on: the backend list is delivered as a success.
            override fun onError(error: GenericError) {
                Log.d("PurchaseClient", error.toString())
                listener.onSucceeded(currentPurchasesFromBackend)
            }
        })
    }

    /**
     * Platform sağlayıcılarından güncel purchase token bilgileri sağlanır.
     */
    internal fun queryPurchases(
        userId: String,
        listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>
    ) {
        // QueryPurchasesListener records availability and, when the store is available, asks the
        // platform for this user's store purchases; otherwise it reports a StoreProblemError.
        purchaser.checkBillingAvailability(
            QueryPurchasesListener(this, userId, listener)
        )
    }

    /**
     * Güncel satın almaları servisten alır.
     */
    internal fun getNetworkPurchases(listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>) {
        checkUserId(object : ReceivedDataListener<String, GenericError> {
            override fun onSucceeded(data: String) {
                if (isScopeActive()) {
                    val job = coroutineScope.launch(handler) {
                        when (val result = networkPurchasesUseCases.getCurrentPurchases(Unit)) {
                            is ResultModel.Success -> {
                                val currentPurchases = result.value.data
                                // Local state is updated before the result code is checked. An
                                // empty or null list deletes the local purchases, and a non-empty
                                // one starts the worker that copies them locally.
                                if (currentPurchases.isNullOrEmpty()) {
                                    localPurchasesUseCases.deletePurchases(Unit)
                                } else {
                                    runWorkerToSyncPurchasesToLocal()
                                }
                                currentPurchases?.forEach {
                                    Log.d("PurchaseClient", "USP - PurchaseToken: ${it.purchaseToken}")
                                }
                                // Only a success code with non-null data is returned, and
                                // productType is derived from purchaseType first so that the
                                // caller sees a ProductType on each purchase.
                                if (result.value.result.code == BackendResultCode.Success.value && currentPurchases != null) {
                                    currentPurchases.forEach {
                                        it.productType = it.purchaseType.toProductType()
                                    }
                                    // Until a token lookup has set userSynced, backend purchases
                                    // pass through startUserIdFlow before reaching the listener.
                                    if (!userSynced) {
                                        startUserIdFlow(currentPurchases, listener)
                                    } else {
                                        listener.onSucceeded(currentPurchases)
                                    }
                                } else {
                                    listener.onError(result.value.result.toGenericError())
                                }
                            }
                            else -> {
                                // Success is the only explicit branch of this when, so the Error
                                // case is narrowed here.
                                if (result is ResultModel.Error)
                                    listener.onError(result.error.toGenericError())
                            }
                        }
                    }
                    invokeJobOnCompletion(job)
                }
            }

            override fun onError(error: GenericError) {
                listener.onError(error)
            }
        })
    }

    /**
     * In-app purchaselerin yerel önbellekden alınla metodudur.
     */
    private fun getCachedPurchases(listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>) {
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                when (val result = localPurchasesUseCases.getPurchases(Unit)) {
                    is ResultModel.Success -> {
                        result.value.run {
                            if (isNotEmpty()) {
                                forEach {
                                    Log.d("PurchaseClient", "USP - PurchaseToken: ${it.purchaseToken}")
                                }
                            }
                            if (!userSynced) {
                                // Cached purchases play the role of the backend list in the user
                                // id flow, the same as in getNetworkPurchases.
                                startUserIdFlow(this, listener)
                            } else {
                                listener.onSucceeded(this)
                            }
                        }
                    }
                    is ResultModel.Error -> listener.onError(result.error.toGenericError())
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Satın alınan ürünün onaylanmasını sağlar.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                // Purchases that are already acknowledged are skipped. This method is reached only
                // from onPurchasesUpdated, so the BillingClient cast below runs only on the Google
                // path.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)

                    (client as BillingClient).acknowledgePurchase(
                        acknowledgePurchaseParams.build(),
                        AcknowledgeResponseListener
                    )
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Uygulamada kullanıcı için bir satın alma işlemi başlatmak için kullanılan metottur.
     */
    fun purchase(
        activity: Activity,
        purchaseRequest: PurchaseRequest,
        listener: PurchaseResultListener<PurchaseResultInfo, GenericError>
    ) {
        // Stored before the user check, so that onPurchasesUpdated, which Google calls after the
        // flow, knows whether to acknowledge.
        selectedProductType = purchaseRequest.productType
        // PurchaseListener receives the user id along with the request, activity and listener.
        // callPurchase below takes those same values plus a sandbox flag.
        checkUserId(
            PurchaseListener(this,purchaseRequest,activity,listener)
        )
    }

    /**
     * Satın alma çağırmak için gerekli bilgileri hazırlamayı denetleyen yardımcı bir metottur.
     */
    internal fun callPurchase(
        userId: String,
        activity: Activity,
        isSandboxUser: Boolean,
        purchaseRequest: PurchaseRequest,
        upgradeDowngradeInfo: UpgradeDowngradeInfo?,
        listener: PurchaseResultListener<PurchaseResultInfo, GenericError>
    ) {
        // The platform manager runs the store UI; isSandboxUser and upgradeDowngradeInfo are
        // passed through unchanged.
        purchaser.platform.launchPurchaseFlow(
            isSandboxUser,
            userId,
            activity,
            purchaseRequest.productType,
            purchaseRequest.productId,
            upgradeDowngradeInfo,
            object : PurchaseResultListener<Any, GenericError> {
                override fun onSuccess(data: Any) {
                    // The platform listener is typed Any, so the result must be a
                    // PurchaseResultInfo or this cast throws ClassCastException.
                    val resultInfo = data as PurchaseResultInfo
                    val purchaseInfo = resultInfo.purchaseInfo
                    // When the store returns no purchase info (a sandbox outcome other than
                    // Success), the caller gets the result as it is; when prorationMode is 4,
                    // nothing is sent and the caller's listener gets no callback from this path.
                    if (purchaseInfo.isNullOrEmpty()) {
                        listener.onSuccess(resultInfo)
                    } else {
                        // Only the first purchase is linked to the old token. For example, with
                        // oldPurchaseToken t0 and prorationMode 2, the first purchase gets
                        // linkedPurchasedToken t0 and the list is sent. With no
                        // upgradeDowngradeInfo, isUpgrade stays false and the list is sent
                        // unlinked.
                        val old = purchaseInfo[0]
                        var isUpgrade = false
                        upgradeDowngradeInfo?.let {
                            old.linkedPurchasedToken = it.oldPurchaseToken
                            isUpgrade = it.prorationMode == 4
                        }
                        // False olduğunda çağır
                        if(!isUpgrade) {
                            // checkCachedPurchases = false lets the pricing and sending steps save
                            // failures to the temporary table. The caller's listener and result
                            // info travel along so those steps can report the result.
                            preparePurchaseToSendUsp(purchaseInfo,false, resultInfo, listener)
                        }
                    }
                }

                override fun onError(error: GenericError) {
                    listener.onError(error)
                }

            }
        )
    }

    /**
     * Uygulama tarafından satın alma işlemi tamamlandığında "tüketildi" olarak işaretleme sağlar.
     */
    fun consumePurchase (purchaseToken: String, listener: ReceivedDataListener<String, GenericError>) {
        // Sandbox status is checked first; ConsumePurchaseListener gets it together with the token
        // and the caller's listener.
        verifySandboxUser(ConsumePurchaseListener(this,purchaseToken,listener))
    }

    /**
     * Uygulama tarafından satın alma işlemi tamamlandığında "tüketildi" olarak işaretleme sağlanır.
     */
    internal fun setPurchaseConsumed(
        purchaseTokens: List<String>,
        listener: ReceivedDataListener<Boolean, GenericError>
    ) {
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                // The backend consume call receives the whole token list, and success clears the
                // Current query time that getPurchases checks.
                when (val result = networkPurchasesUseCases.consumePurchase(purchaseTokens)) {
                    is ResultModel.Success -> {
                        if (result.value.result.code == BackendResultCode.Success.value) {
                            purchaseCacheManager.clearQueryTime(CachePurchaseType.Current)
                            // data!! throws when a success code comes with null data; the
                            // exception handler then prints the exception and the listener is not
                            // called.
                            listener.onSucceeded(result.value.data!!)
                        } else {
                            listener.onError(result.value.result.toGenericError())
                            // Only the first token is kept for retry; for example, consuming [t1,
                            // t2] against a failing backend caches t1 alone. An empty token list
                            // throws IndexOutOfBoundsException at this index.
                            cacheNotConsumedPurchaseToken(purchaseTokens[0])
                        }
                    }
                    is ResultModel.Error -> {
                        cacheNotConsumedPurchaseToken(purchaseTokens[0])
                        listener.onError(result.error.toGenericError())
                    }
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Bu metod ile uygulama içerisinde bulunan aktif yenilenen aboneliklerin devamlılığı iptal edilebilir.
     */
    fun unsubscribe(purchaseToken: String, listener: ReceivedDataListener<Boolean, GenericError>) {
        // No availability or user check is made; the backend cancels renewal by token. A success
        // code with null data is reported as an error built from the same result, and success
        // clears the Current query time.
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                when (val result =
                    networkPurchasesUseCases.unsubscribe(purchaseToken)) {
                    is ResultModel.Success -> {
                        if (result.value.result.code == BackendResultCode.Success.value) {
                            purchaseCacheManager.clearQueryTime(CachePurchaseType.Current)
                            result.value.data?.let { listener.onSucceeded(it) } ?: listener.onError(result.value.result.toGenericError())
                        } else {
                            listener.onError(result.value.result.toGenericError())
                        }
                    }
                    is ResultModel.Error -> {
                        listener.onError(result.error.toGenericError())
                    }
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Tüketilemeyen purchase token'ı daha sonra tekrar denemek üzere önbelleğe ekler.
     */
    private fun cacheNotConsumedPurchaseToken(purchaseToken: String) {
        // The stored list is read, the token appended if absent, and the whole list rewritten
        // comma-joined. For example, stored t1 plus new t2 saves "t1,t2" and sets the exist flag,
        // while adding t1 again writes nothing.
        val purchaseList = consumeCacheManager.getNotConsumedPurchases().toMutableList()
        if (!purchaseList.contains(purchaseToken)) {
            purchaseList.add(purchaseToken)
            consumeCacheManager.saveString(
                "KEY_NOT_CONSUMED_PURCHASES_LIST",
                purchaseList.joinToString(",")
            )
            consumeCacheManager.saveBoolean(
                "KEY_NOT_CONSUMED_PURCHASES_EXIST",
                true
            )
        }
    }

    /**
     * Önbelleğe alınmış "consume" edilmemiş satın alma varlığını denetler ve varsa tekrar tüketmeyi dener.
     */
    private fun checkNotConsumedPurchases() {
        // Runs on every foreground event. The flag avoids a network call when nothing is pending,
        // and all cached tokens are sent together in one consume request.
        if (consumeCacheManager.getBoolean("KEY_NOT_CONSUMED_PURCHASES_EXIST")) {
            setPurchaseConsumed(consumeCacheManager.getNotConsumedPurchases(),object: ReceivedDataListener<Boolean, GenericError> {
                override fun onSucceeded(data: Boolean) {
                    // The list and the flag are reset only after the backend accepts the retry; on
                    // error both stay for the next foreground event.
                    consumeCacheManager.saveString(
                        "KEY_NOT_CONSUMED_PURCHASES_LIST",null)
                    consumeCacheManager.saveBoolean(
                        "KEY_NOT_CONSUMED_PURCHASES_EXIST",false
                    )
                }

                override fun onError(error: GenericError) {
                    Log.e("PurchaseClient", error.toString())
                }
            })
        }
    }

    /**
     * Fiyat bilgisi olmadan önbelleğe alınan geçici satın almaların yeniden gönderimini başlatan bir metottur.
     */
    private fun checkIfCachedTempPurchasesHasPrices() {
        // Reads the whole temporary table and collects the entries whose price is null for another
        // pricing and send attempt.
        val job = coroutineScope.launch(handler) {
            when (val result = localPurchasesTempUseCases.getPurchases(Unit)) {
                is ResultModel.Success -> {
                    result.value.run {
                        if (isNotEmpty()) {
                            val purchaseInfoWithoutPriceList = mutableListOf<PurchaseInfo>()
                            forEach {
                                if (it.price == null)
                                    purchaseInfoWithoutPriceList.add(it)
                            }
                            if (purchaseInfoWithoutPriceList.isNotEmpty())
                                // checkCachedPurchases = true keeps the pricing step from saving
                                // these entries to the temporary table again. The null listener
                                // and null result mean no caller is notified.
                                preparePurchaseToSendUsp(purchaseInfoWithoutPriceList,true,null,null)
                        }
                    }
                }
                is ResultModel.Error -> {
                    Log.d("PurchaseClient", result.error.localizedMessage)
                }
            }
        }
        invokeJobOnCompletion(job)
    }

    /**
     * Satın alma işlemi geçmişini almak için kullanılan metottur.
     */
    fun getPurchasesHistory(listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>) {
        purchaser.checkBillingAvailability(
            object : ReceivedDataListener<Boolean, GenericError> {
                override fun onSucceeded(data: Boolean) {
                    isPlatformAvailable = data
                    if (isPlatformAvailable) {
                        // Same availability gate as getPurchases, but keyed by
                        // CachePurchaseType.History.
                        if (purchaseCacheManager.isQueryTimeExpired(CachePurchaseType.History)){
                            getNetworkPurchasesHistory(listener)
                        }else{
                            getCachedPurchasesHistory(listener)
                        }
                    } else
                        listener.onError(
                            GenericError(
                                GenericErrorCode.StoreProblemError,
                                application.applicationContext.getString(R.string.inapp_purchase_is_not_available_for_this_device)
                            )
                        )
                }

                override fun onError(error: GenericError) {
                    Log.d("PurchaseClient", error.toString())
                    isPlatformAvailable = false
                }
            }
        )
    }

    /**
     * Satın alma işlemi geçmişini almak için servise çağrı yapan metottur.
     */
    private fun getNetworkPurchasesHistory(listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>) {
        checkUserId(object : ReceivedDataListener<String, GenericError> {
            override fun onSucceeded(data: String) {
                if (isScopeActive()) {
                    val job = coroutineScope.launch(handler) {
                        when (val result =
                            networkPurchasesUseCases.getAllPurchasesHistory(Unit)) {
                            is ResultModel.Success -> {
                                // The history worker starts on any Success result, before the
                                // backend code is checked, and stamps the History query time when
                                // it succeeds.
                                runWorkerToSyncPurchaseHistoryToLocal()
                                val allPurchases = result.value.data
                                if (result.value.result.code == BackendResultCode.Success.value && allPurchases != null) {
                                    allPurchases.forEach {
                                        it.productType = it.purchaseType.toProductType()
                                    }
                                    listener.onSucceeded(allPurchases)
                                } else {
                                    listener.onError(result.value.result.toGenericError())
                                }
                            }
                            is ResultModel.Error -> {
                                listener.onError(result.error.toGenericError())
                            }
                        }
                    }
                    invokeJobOnCompletion(job)
                }
            }

            override fun onError(error: GenericError) {
                listener.onError(error)
            }
        })
    }

    /**
     * İş tamamlandığında job'u iptal eden handler'ı bağlar.
     */
    internal fun invokeJobOnCompletion(job: Job) {
        // Attaches a handler that cancels the job once it has completed, whether normally, by
        // failure or by cancellation.
        job.invokeOnCompletion {
            job.cancel()
        }
    }

    /**
     * Satın alma geçmişinin yerel olarak alınmasını sağlayan metottur.
     */
    private fun getCachedPurchasesHistory(listener: ReceivedDataListener<List<PurchaseInfo>, GenericError>) {
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                // Local history is returned as stored, without the productType mapping that the
                // network path applies.
                when (val result = localPurchaseHistoryUseCases.getAllPurchasesHistory(Unit)) {
                    is ResultModel.Success -> {
                        listener.onSucceeded(result.value)
                    }
                    is ResultModel.Error -> {
                        listener.onError(result.error.toGenericError())
                    }
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Verilen satın almaları servise işlem kaydı olarak gönderir.
     */
    fun createPurchaseHistoryTransactions(
        purchases: List<PurchaseInfo>,
        listener: ReceivedDataListener<Boolean, GenericError>
    ) {
        checkUserId(object : ReceivedDataListener<String, GenericError> {
            override fun onSucceeded(data: String) {
                if (isScopeActive()) {
                    val job = coroutineScope.launch(handler) {
                        // These purchases go through the same sendPurchases use case as store
                        // results. On a success code the caller is told first, and then both local
                        // sync workers are started.
                        when (val result =
                            networkPurchasesUseCases.sendPurchases(purchases)) {
                            is ResultModel.Success -> {
                                if (result.value.result.code == BackendResultCode.Success.value) {
                                    listener.onSucceeded(true)
                                    runWorkerToSyncPurchaseHistoryToLocal()
                                    runWorkerToSyncPurchasesToLocal()
                                } else {
                                    listener.onError(result.value.result.toGenericError())
                                }
                            }
                            is ResultModel.Error -> listener.onError(result.error.toGenericError())
                        }
                    }
                    invokeJobOnCompletion(job)
                }
            }

            override fun onError(error: GenericError) {
                listener.onError(error)
            }
        })
    }

    /**
     * Servise gönderilemeyen satın almaları yerel geçici tabloya kaydeder.
     */
    internal suspend fun cachePurchasesToLocal(purchaseInfos: List<PurchaseInfo>) {
        // The result only decides which localized message is logged; a failed save is not reported
        // to any caller.
        when (localPurchasesTempUseCases.savePurchases(purchaseInfos)) {
            is ResultModel.Success -> {
                Log.d(
                    "PurchaseClient",
                    application.getString(R.string.purchase_data_sent_to_the_usp_service_after_purchased_products_successfully)
                )
            }
            is ResultModel.Error -> {
                Log.d(
                    "PurchaseClient",
                    application.getString(R.string.failed_to_sync_purchase_data_to_the_usp_service_after_purchase)
                )
            }
        }
    }

    /**
     * Satın alma bilgilerini fiyatlarıyla hazırlayıp servise gönderir.
     */
    private fun preparePurchaseToSendUsp(
        purchaseInfos: List<PurchaseInfo>,
        checkCachedPurchases: Boolean,
        purchaseResultInfo: PurchaseResultInfo?,
        listener: PurchaseResultListener<PurchaseResultInfo, GenericError>?
    ) {
        // An empty list or an inactive scope sends nothing and notifies no one.
        if (purchaseInfos.isNotEmpty() && isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                // If the platform of the device is GMS
                if (platformServiceType != PlatformServiceType.HMS) {
                    // On the non-HMS path the introductory price is dropped from every purchase
                    // before sending, and each purchase's price is sent as already set.
                    purchaseInfos.forEach { info ->
                        info.introductoryPrice = null
                    }
                    sendPurchase(purchaseInfos,purchaseResultInfo,listener)
                } else {
                // If the platform of the device is HMS
                // Get product detail from the product purchased
                    val purchaseInfo = purchaseInfos[0]
                    // On HMS only the first purchase is priced, from the locally cached product
                    // detail; the rest of the list is sent as it is.
                    when (val result = localProductsUseCases.getProductDetailByProductId(
                        purchaseInfo.productId
                    )) {
                        is ResultModel.Success -> {

                            if (result.value != null){
                                result.value?.let { productDetail ->
                                    purchaseInfo.price = productDetail.originalPrice.price
                                    purchaseInfo.introductoryPrice = productDetail.disPrice?.price
                                    // The local detail supplies the price and introductory price,
                                    // but the send happens only when the detail's own price field
                                    // is set. Otherwise Huawei is asked for the product, just as
                                    // when no detail is found or the lookup fails.
                                    if(productDetail.price != null){
                                        sendPurchase(purchaseInfos,purchaseResultInfo,listener)
                                    }else {
                                        obtainProductInfoFromHuawei(Product(purchaseInfo.productId,purchaseInfo.purchaseType),purchaseInfo,purchaseInfos,checkCachedPurchases,purchaseResultInfo,listener)
                                    }
                                }

                            }else{
                                obtainProductInfoFromHuawei(Product(purchaseInfo.productId,purchaseInfo.purchaseType),purchaseInfo,purchaseInfos,checkCachedPurchases,purchaseResultInfo,listener)
                            }
                        }
                        is ResultModel.Error -> {
                            obtainProductInfoFromHuawei(Product(purchaseInfo.productId,purchaseInfo.purchaseType),purchaseInfo,purchaseInfos,checkCachedPurchases,purchaseResultInfo,listener)
                        }
                    }
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Eğer satın alma işlemi Huawei üzerinden yapılır ise gerekli ürüne ait bilgilerin alınmasını sağlayan bir metottur.
     */
    private fun obtainProductInfoFromHuawei(
        product: Product,
        purchaseInfo: PurchaseInfo,
        purchaseInfos: List<PurchaseInfo>,
        checkCachedPurchases: Boolean,
        purchaseResultInfo: PurchaseResultInfo?,
        listener: PurchaseResultListener<PurchaseResultInfo, GenericError>?) {
        // Huawei is queried for this single product, using the type derived from the purchase's
        // purchaseType.
        val list = mutableListOf<Product>().apply {
            add(product)
        }
        (purchaser.platform as HuaweiPurchaseManager).queryProductInfo(
            list, purchaseInfo.purchaseType.toProductType(),
            object : ReceivedDataListener<List<ProductInfo>, GenericError> {
                override fun onSucceeded(data: List<ProductInfo>) {
                    val errorMessage = "Couldn't obtain the price "
                    val job = coroutineScope.launch(handler) {
                        // An empty answer means no price was found. The list is saved to the
                        // temporary table unless it already came from there, and the caller is not
                        // notified.
                        if (data.isEmpty()){
                            Log.d("PurchaseClient", errorMessage)
                            if (!checkCachedPurchases) cachePurchasesToLocal(purchaseInfos)
                        } else {
                            data.forEach {
                                // Each returned entry is checked for a micros price; an entry
                                // without one logs a message and saves the list for retry instead.
                                if (it?.microsPrice != null) {
                                    val resolvedProduct =
                                        purchaser.platform.resolveProduct(
                                            product,
                                            it
                                        )
                                    // resolveProduct maps the Huawei ProductInfo onto the SDK
                                    // Product, whose originalPrice and optional disPrice become
                                    // the purchase's price and introductory price.
                                    purchaseInfo.price = resolvedProduct!!.originalPrice.price
                                    purchaseInfo.introductoryPrice = resolvedProduct.disPrice?.price
                                    // The whole list is sent and the purchase caller told the
                                    // result. It runs once for every returned entry that carries
                                    // a micros price.
                                    sendPurchase(purchaseInfos, purchaseResultInfo, listener)
                                } else {
                                    Log.d("PurchaseClient", errorMessage)
                                    if (!checkCachedPurchases) cachePurchasesToLocal(purchaseInfos)
                                }
                            }
                        }
                    }
                    invokeJobOnCompletion(job)
                }

                override fun onError(error: GenericError) {
                    Log.d("PurchaseClient", "Couldn't obtain the price ")
                    // After a failed Huawei query the purchase caller is still told the store
                    // result, when both listener and result are present. The unpriced list is
                    // saved for retry unless it came from the temporary table.
                    listener?.let { purchaseListener -> purchaseResultInfo?.let { resultInfo -> purchaseListener.onSuccess(resultInfo) } }
                    val job = coroutineScope.launch(handler) {
                        if (!checkCachedPurchases) cachePurchasesToLocal(purchaseInfos)
                    }
                    invokeJobOnCompletion(job)
                }
            })
    }

    /**
     * Servise satın alma istekleri gönderir.
     */
    internal suspend fun sendPurchase(purchaseInfos: List<PurchaseInfo>?,purchaseResultInfo: PurchaseResultInfo?,listener: PurchaseResultListener<PurchaseResultInfo, GenericError>?) {
        // Alınan bilgileri servise gönder.
        if (purchaseInfos == null)
            // A null list throws before anything is sent; every caller in this class passes a
            // non-null list.
            throw NullPointerException()
        else {
            // An empty list skips the backend and only reports the store result to the caller.
            if (purchaseInfos.isNotEmpty()) {
                Log.d("PurchaseClient", purchaseInfos.toString())
                when (val result =
                    networkPurchasesUseCases.sendPurchases(purchaseInfos)) {
                    is ResultModel.Success -> {
                        // Non-null data carries invalidPurchaseTokens. The tokens are concatenated
                        // without separators into the log line, so [a, b] logs "ab", and the whole
                        // list, valid entries included, is saved to the temporary table.
                        result.value.data?.run {
                            var tokens = ""
                            this.invalidPurchaseTokens.forEach {
                                tokens += it
                            }
                            Log.d(
                                "PurchaseClient",
                                application.getString(R.string.some_errors_occured_when_sending_the_results_of_the_purchases_with_the_following_tokens) + " $tokens"
                            )
                            cachePurchasesToLocal(purchaseInfos)
                        } ?: when {
                            result.value.result.code == BackendResultCode.Success.value -> {
                                purchaseCacheManager.clearQueryTime(CachePurchaseType.Current)
                                runWorkerToSyncPurchasesToLocal()
                            }
                            else -> cachePurchasesToLocal(purchaseInfos)
                        }
                    }
                    is ResultModel.Error -> {
                        // A transport error still reports the store result to the caller and saves
                        // the list. It then returns, so the caller is not notified a second time
                        // below.
                        Log.d("PurchaseClient", result.error.toString())
                        listener?.let { purchaseListener -> purchaseResultInfo?.let { resultInfo -> purchaseListener.onSuccess(resultInfo) } }
                        cachePurchasesToLocal(purchaseInfos)
                        return
                    }
                }
                // Reached after every Success outcome, including invalid tokens and non-success
                // codes, so the caller gets onSuccess whatever the backend answered. With a null
                // listener or a null resultInfo nothing is called.
                listener?.let { purchaseListener -> purchaseResultInfo?.let { resultInfo -> purchaseListener.onSuccess(resultInfo) } }
            } else {
                listener?.let { purchaseListener -> purchaseResultInfo?.let { resultInfo -> purchaseListener.onSuccess(resultInfo) } }
            }
        }
    }

    /**
     * UserId'yi yerel veritabanına kaydeder.
     */
    internal fun createUser(userId: String, listener: ReceivedDataListener<String, GenericError>) {
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                // The id is reported back only after the local save succeeds.
                when (val result = localUserUseCases.saveUserUseCase(userId)) {
                    is ResultModel.Success -> {
                        Log.d("PurchaseClient", "Created UserId: $userId")
                        listener.onSucceeded(userId)
                    }
                    is ResultModel.Error -> listener.onError(result.error.toGenericError())
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Mevcut kullanıcıyı verilen ana userId'ye bağlayan fonksiyon
     */
    fun createUserIdRelation(
        masterUserId: String,
        listener: ReceivedDataListener<UserRelation, GenericError>
    ) {
        checkUserId(object : ReceivedDataListener<String, GenericError> {
            override fun onSucceeded(data: String) {

                // Checked after the user lookup, so an empty masterUserId still waits for that
                // lookup. A whitespace-only id is not empty and goes to the backend.
                if (masterUserId.isEmpty()) {
                    listener.onError(
                        GenericError(
                            GenericErrorCode.MissingUserId,
                            application.getString(R.string.userId_can_not_be_empty)
                        )
                    )
                    return
                }

                if (isScopeActive()) {
                    val job = coroutineScope.launch(handler) {
                        when (val result =
                            networkUserIdRelationUseCases.userIdRelation(masterUserId)) {
                            is ResultModel.Success -> {
                                val userRelation = result.value.data
                                // Success needs both a success code and a non-null UserRelation; a
                                // success code without data is reported as an error built from the
                                // backend result.
                                if (result.value.result.code == BackendResultCode.Success.value && userRelation != null) {
                                    listener.onSucceeded(userRelation)
                                } else {
                                    listener.onError(result.value.result.toGenericError())
                                }
                            }
                            is ResultModel.Error -> listener.onError(result.error.toGenericError())
                        }
                    }
                    invokeJobOnCompletion(job)
                }
            }

            override fun onError(error: GenericError) {
                listener.onError(error)
            }

        })
    }

    /**
     * Master user numaralı ilişki ağacını silen fonksiyon
     */
    fun deleteMasterUserIdRelation(
        masterUserId: String,
        listener: ReceivedDataListener<Boolean, GenericError>
    ) {
        // The master id is passed as the first constructor argument, while deleteSubUserIdRelation
        // sets subUserId by name. Both then share deleteUserIdRelation.
        deleteUserIdRelation(UserIdDeleteRelationRequest(masterUserId), listener)
    }

    /**
     * X bir alt user numarası olmak üzere
     * X user numarası M bir master userId'ye bağlı ise
     * X ve M  arasındaki bağı silen fonksiyon
     */
    fun deleteSubUserIdRelation(
        subUserId: String,
        listener: ReceivedDataListener<Boolean, GenericError>
    ) {
        deleteUserIdRelation(UserIdDeleteRelationRequest(subUserId = subUserId), listener)
    }

    /**
     * Yukarıdaki silme işlemlerini gerçekleştiren fonksiyon
     */
    private fun deleteUserIdRelation(
        userIdDeleteRelationRequest: UserIdDeleteRelationRequest,
        listener: ReceivedDataListener<Boolean, GenericError>
    ) {
        checkUserId(object : ReceivedDataListener<String, GenericError> {
            override fun onSucceeded(data: String) {

                if (isScopeActive()) {
                    val job = coroutineScope.launch(handler) {
                        when (val result =
                            networkUserIdRelationUseCases.deleteUserIdRelationUseCase(
                                userIdDeleteRelationRequest
                            )) {
                            is ResultModel.Success -> {
                                // Only the result code matters here: the response data is ignored
                                // and true is reported.
                                if (result.value.result.code == BackendResultCode.Success.value) {
                                    listener.onSucceeded(true)
                                } else {
                                    listener.onError(result.value.result.toGenericError())
                                }
                            }
                            is ResultModel.Error -> listener.onError(result.error.toGenericError())
                        }
                    }
                    invokeJobOnCompletion(job)
                }
            }

            override fun onError(error: GenericError) {
                listener.onError(error)
            }

        })
    }

    /**
     * Kullanıcının sandbox kullanıcısı olup olmadığını servisten doğrular.
     */
    internal fun verifySandboxUser(listener: ReceivedDataListener<Boolean, GenericError>) {
        // Asks the backend whether the current user is a sandbox user; non-success codes and
        // transport errors both reach onError.
        if (isScopeActive()) {
            val job = coroutineScope.launch(handler) {
                when (val result =
                    sandboxUserUseCases.verifySandBoxUser(Unit)) {
                    is ResultModel.Success -> {
                        if (result.value.result.code == BackendResultCode.Success.value) {
                            result.value.data?.let { listener.onSucceeded(it) }
                        } else {
                            listener.onError(result.value.result.toGenericError())
                        }
                    }
                    is ResultModel.Error -> {
                        listener.onError(result.error.toGenericError())
                    }
                }
            }
            invokeJobOnCompletion(job)
        }
    }

    /**
     * Yerelde bekleyen satın almaları servise gönderen worker'ı başlatır.
     */
    private fun runWorkerToSyncPurchasesToNetwork() {
        // Started from onBackground, so the temporary purchases are uploaded once the device has a
        // network connection.
        runSyncWorker(TempPurchasesSyncFromLocalToNetworkWorker::class.java)
    }

    /**
     * Verilen worker'ı başlatır; WorkCompletionObserver bittiğinde onu sonlandırır.
     */
    private fun runSyncWorker(workerClass: Class<out ListenableWorker>) {
        // Every sync worker runs only on a connected network, and WorkManager keeps the request
        // queued until then.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest = OneTimeWorkRequest.Builder(workerClass)
            .setConstraints(constraints)
            .build()
        // getInstance() without a context relies on the initialization done in initInjection.
        WorkManager.getInstance().enqueue(workRequest)

        // The observer is bound to ProcessLifecycleOwner, so LiveData delivers state changes only
        // while the process is at least started. WorkCompletionObserver logs the worker's
        // responseMessage output and cancels the finished request.
        WorkManager.getInstance().getWorkInfoByIdLiveData(workRequest.id)
            .observe(
                ProcessLifecycleOwner.get(), WorkCompletionObserver(workRequest)
            )
    }

    /**
     * Güncel satın almaları servisten yerele eşitleyen worker'ı başlatır.
     */
    private fun runWorkerToSyncPurchasesToLocal() {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest = OneTimeWorkRequest.Builder(CurrentPurchasesSyncFromNetworkToLocalWorker::class.java)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance().enqueue(workRequest)

        WorkManager.getInstance().getWorkInfoByIdLiveData(workRequest.id)
            .observe(
                ProcessLifecycleOwner.get(), Observer { workInfo ->
                    if (workInfo.state.isFinished) {
                        // Only a successful run stamps the Current query time that getPurchases
                        // reads through isQueryTimeExpired; failed or cancelled runs leave the
                        // stored time as it was.
                        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                            purchaseCacheManager.updateQueryTime(CachePurchaseType.Current)
                        }
                        // İşlemi tamamla
                        WorkManager.getInstance().cancelWorkById(workRequest.id)
                    }
                }
            )
    }

    /**
     * Satın alma geçmişini servisten yerele eşitleyen worker'ı başlatır.
     */
    private fun runWorkerToSyncPurchaseHistoryToLocal() {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest = OneTimeWorkRequest.Builder(PurchaseHistorySyncFromNetworkToLocalWorker::class.java)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance().enqueue(workRequest)

        WorkManager.getInstance().getWorkInfoByIdLiveData(workRequest.id)
            .observe(
                ProcessLifecycleOwner.get(), Observer { workInfo ->
                    if (workInfo.state.isFinished) {
                        // Same pattern for history: only a successful run stamps the History query
                        // time read by getPurchasesHistory.
                        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                            purchaseCacheManager.updateQueryTime(CachePurchaseType.History)
                        }
                        // İşlemi tamamla
                        WorkManager.getInstance().cancelWorkById(workRequest.id)
                    }
                }
            )
    }

    /**
     * Ürünleri servisten yerele eşitleyen worker'ı başlatır.
     */
    internal fun runWorkerToSyncProductsToLocal() {
        // Runs the products worker through the shared runSyncWorker path, with its network
        // constraint and WorkCompletionObserver.
        runSyncWorker(ProductsSyncFromNetworkToLocalWorker::class.java)
    }

    /**
     * Google Play'den gelen satın alma güncellemelerini işler.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Only the first purchase is considered for acknowledgement, and a null list skips it.
        val purchase: Purchase? = purchases?.get(0)
        if(purchase != null) {
            // Acknowledged only for non-consumable types, using the type saved by the latest
            // purchase call; acknowledgement is scheduled before GooglePurchaseManager sees the
            // update.
            if (selectedProductType != ProductType.CONSUMABLE){
                acknowledgePurchase(purchase)
            }
        }
        Log.d("PurchaseClient", "$billingResult.responseCode $billingResult.debugMessage")
        (purchaser.platform as GooglePurchaseManager).onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * On returning to the foreground, the scope is rebuilt from the stored context if it is not
     * active. Then unpriced temporary purchases are resent and failed consumes retried.
     */
    override fun onForeground() {
        if (!coroutineScope.isActive)
            coroutineScope = CoroutineScope(coroutineContext)
        checkIfCachedTempPurchasesHasPrices()
        checkNotConsumedPurchases()
    }

    /**
     * Going to the background starts the worker that uploads the temporary purchases, and it waits
     * for a network connection.
     */
    override fun onBackground() {
        // Start sync service to sync local purchase data to network
        runWorkerToSyncPurchasesToNetwork()
    }

    /**
     * Only restores the scope; the retry work is left to onForeground.
     */
    override fun onResumed() {
        if (!coroutineScope.isActive)
            coroutineScope = CoroutineScope(coroutineContext)
    }

    /**
     * Coroutine objesinin iptal edilmesi için kullanılan metottur.
     */
    private fun cancelScope() {
        // Cancelling the scope cancels the shared SupervisorJob and every running child. While the
        // scope stays inactive, every isScopeActive-guarded method launches nothing.
        if (isScopeActive())
            coroutineScope.cancel()
        Log.d("PurchaseClient", "coroutineScope cancelled")
    }

    internal fun isScopeActive(): Boolean {
        // The guard used before most launches; it reflects the Job inside the current
        // coroutineScope.
        return coroutineScope.isActive
    }

    companion object {
        // Volatile: atanan değer tüm thread'lere hemen görünür olur
        @Volatile
        private var _instance: PurchaseClient? = null

        /**
         * Kullanılan temel metot budur. Üretilen instance tekrardan kullanıyor ve kontrol ediyoruz böylece singleton üretimi sağlanıyor.
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(application: Application, apiKey: String, userId:String? = null): PurchaseClient {
            // Checked on every call, even when an instance already exists, so a blank key always
            // throws.
            if (apiKey.isBlank()) {
                throw IllegalArgumentException("API Key is mandatory to use USP. Get it from the USP Web Console")
            }

            // Double-checked locking: the volatile read avoids locking once the instance exists,
            // and the second read inside synchronized stops two threads from both constructing it.
            // Later calls return the first instance and ignore their application, apiKey and
            // userId arguments.
            return _instance ?: synchronized(this) {
                _instance ?: PurchaseClient(
                    application,
                    apiKey,
                    userId
                ).also{
                    // Published through the instance setter only after the constructor, with its
                    // injection and WorkManager setup, has finished.
                    instance = it
                }
            }
        }

        /**
         * Daha önce oluşturulan singleton instance'ı veren property.
         */
        @JvmStatic
        var instance: PurchaseClient
            get() = _instance ?: throw UninitializedPropertyAccessException("Ensure you called getInstance method first to create a singleton instance")
            /**
             * The setter is internal, so only the SDK can replace the singleton. The getter throws
             * UninitializedPropertyAccessException until getInstance has run.
             */
            internal set(value) {
                _instance = value
            }
    }

}
