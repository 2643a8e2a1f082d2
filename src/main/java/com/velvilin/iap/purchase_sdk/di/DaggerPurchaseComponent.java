/*
 * Wires the purchase SDK's dependency graph and injects it into PurchaseClient,
 * BaseLocalDataSource, ApiClient and SubscriptionPriceChangeActivity. The Builder requires an
 * AppContextModule and fills in default instances of the other modules. The constructor stores the
 * modules, and initialize then creates the provider fields in dependency order. Preferences, both
 * caches, the database and the networking objects are wrapped in DoubleCheck, so each is built
 * once per component and then shared. The inject methods get use cases by calling static provide
 * methods directly on every injection. The unscoped provider fields are read only to chain other
 * providers and to build the worker factories that go into PurchaseClient's worker map.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import androidx.work.ListenableWorker;

import com.velvilin.iap.purchase_sdk.PurchaseClient;
import com.velvilin.iap.purchase_sdk.PurchaseClient_MembersInjector;
import com.velvilin.iap.purchase_sdk.SubscriptionPriceChangeActivity;
import com.velvilin.iap.purchase_sdk.SubscriptionPriceChangeActivity_MembersInjector;
import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase;
import com.velvilin.iap.purchase_sdk.data.remote.api.ApiClient;
import com.velvilin.iap.purchase_sdk.data.remote.api.AuthInterceptor;
import com.velvilin.iap.purchase_sdk.data.remote.api.RemoteDataSourceMembersInjector;
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseHistoryRepository;
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRemoteRepository;
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseRepository;
import com.velvilin.iap.purchase_sdk.domain.cache.PurchaseTempRepository;
import com.velvilin.iap.purchase_sdk.domain.datasource.base.BaseLocalDataSource;
import com.velvilin.iap.purchase_sdk.domain.datasource.base.LocalDatabaseMembersInjector;
import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRemoteRepository;
import com.velvilin.iap.purchase_sdk.domain.usecase.ProductRepository;
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncFromNetworkToLocalWorker;
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncWorkerFactory;
import com.velvilin.iap.purchase_sdk.domain.work.CurrentPurchasesSyncWorkerFactoryFactory;
import com.velvilin.iap.purchase_sdk.domain.work.ProductsSyncFromNetworkToLocalWorker;
import com.velvilin.iap.purchase_sdk.domain.work.ProductsSyncWorkerFactory;
import com.velvilin.iap.purchase_sdk.domain.work.ProductsSyncWorkerFactoryFactory;
import com.velvilin.iap.purchase_sdk.domain.work.PurchaseHistorySyncFromNetworkToLocalWorker;
import com.velvilin.iap.purchase_sdk.domain.work.PurchaseHistorySyncWorkerFactory;
import com.velvilin.iap.purchase_sdk.domain.work.PurchaseHistorySyncWorkerFactoryFactory;
import com.velvilin.iap.purchase_sdk.domain.work.TempPurchasesSyncFromLocalToNetworkWorker;
import com.velvilin.iap.purchase_sdk.domain.work.TempPurchasesSyncWorkerFactory;
import com.velvilin.iap.purchase_sdk.domain.work.TempPurchasesSyncWorkerFactoryFactory;
import com.velvilin.iap.purchase_sdk.domain.work.base.DelegatingWorkerFactory;
import com.velvilin.iap.purchase_sdk.domain.work.base.WorkerCreator;
import com.velvilin.iap.purchase_sdk.util.PurchaseQueryCache;
import com.velvilin.iap.purchase_sdk.util.UnconsumedPurchaseCache;
import com.velvilin.iap.purchase_sdk.util.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DaggerPurchaseComponent implements PurchaseComponent {
  /**
   * The only module read after construction: every time an Application is needed, the inject
   * methods pass it to ApplicationFactory.provideApplication.
   */
  private final AppContextModule appContextModule;

  private final ApplicationModule domainModule;

  private final UseCaseModule useCaseModule;

  private final NetworkModule networkModule;

  /**
   * Not wrapped in DoubleCheck, so every get reads the module's application field again.
   */
  private Provider<Application> applicationProvider;

  /**
   * This field and each one down to okHttpClientProvider holds a DoubleCheck wrapper. The first
   * get builds the object, and every later get returns that same object.
   */
  private Provider<UserPreferences> sharedPreferenceStoreProvider;

  private Provider<PurchaseQueryCache> purchaseCacheManagerProvider;

  private Provider<UnconsumedPurchaseCache> consumeCacheManagerProvider;

  private Provider<LocalDatabase> localDatabaseProvider;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private Provider<AuthInterceptor> authInterceptorProvider;

  private Provider<TrustManager[]> trustManagersProvider;

  private Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * This field and those below are plain factories: each get goes back to the underlying factory
   * instead of reusing an earlier result.
   */
  private Provider<ProductRepository> localProductsRepositoryProvider;

  private Provider<LocalProductsUseCases> localProductsUseCasesProvider;

  private Provider<ProductRemoteRepository> networkProductsRepositoryProvider;

  private Provider<NetworkProductsUseCases> networkProductsUseCasesProvider;

  /**
   * Used only as a value in the worker map built in injectPurchaseClient2, and the same holds for
   * the other three worker factory providers.
   */
  private Provider<ProductsSyncWorkerFactory> productsSyncWorkerFactoryProvider;

  private Provider<PurchaseRepository> localPurchasesRepositoryProvider;

  private Provider<LocalPurchasesUseCases> localPurchasesUseCasesProvider;

  private Provider<PurchaseRemoteRepository> networkPurchasesRepositoryProvider;

  private Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider;

  private Provider<CurrentPurchasesSyncWorkerFactory> currentPurchasesSyncWorkerFactoryProvider;

  private Provider<PurchaseTempRepository> tempPurchasesRepositoryProvider;

  private Provider<LocalPurchasesTempUseCases> localPurchasesTempUseCasesProvider;

  private Provider<TempPurchasesSyncWorkerFactory> tempPurchasesSyncWorkerFactoryProvider;

  private Provider<PurchaseHistoryRepository> purchaseHistoryRepositoryProvider;

  private Provider<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider;

  private Provider<PurchaseHistorySyncWorkerFactory> purchaseHistorySyncWorkerFactoryProvider;

  private DaggerPurchaseComponent(AppContextModule appContextModuleParam,
      ApplicationModule domainModuleParam, UseCaseModule useCaseModuleParam,
      NetworkModule networkModuleParam) {
    this.appContextModule = appContextModuleParam;
    this.domainModule = domainModuleParam;
    this.useCaseModule = useCaseModuleParam;
    this.networkModule = networkModuleParam;
    // The inject methods later read appContextModule directly, so the fields are set before initialize
    // runs.
    initialize(appContextModuleParam, domainModuleParam, useCaseModuleParam, networkModuleParam);

  }

  /**
   * Each call returns a new, empty Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures the provider field values passed to it at that moment. A provider
   * must therefore be assigned before any later line that hands it on, and moving a line above its
   * dependencies would pass null. For example, okHttpClientProvider is created only after the
   * logging, auth, trust manager and SSL providers it takes.
   */
  private void initialize(final AppContextModule appContextModuleParam,
      final ApplicationModule domainModuleParam, final UseCaseModule useCaseModuleParam,
      final NetworkModule networkModuleParam) {
    this.applicationProvider = ApplicationFactory.create(appContextModuleParam);
    // DoubleCheck makes this UserPreferences one instance per component. The product use cases,
    // the user id relation repository and PurchaseClient all receive it.
    this.sharedPreferenceStoreProvider = DoubleCheck.provider(SharedPreferenceStoreFactory.create(applicationProvider));
    this.purchaseCacheManagerProvider = DoubleCheck.provider(PurchaseCacheManagerFactory.create(applicationProvider));
    this.consumeCacheManagerProvider = DoubleCheck.provider(ConsumeCacheManagerFactory.create(applicationProvider));
    this.localDatabaseProvider = DoubleCheck.provider(LocalDatabaseFactory.create(applicationProvider));
    // The interceptors, trust managers and SSL factory are each built once and reused by the
    // single cached OkHttpClient, which every ApiClient injection shares in turn.
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(HttpLoggingInterceptorFactory.create(networkModuleParam));
    this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory.create(networkModuleParam, applicationProvider));
    this.trustManagersProvider = DoubleCheck.provider(TrustManagersFactory.create(networkModuleParam));
    this.sslSocketFactoryProvider = DoubleCheck.provider(SslSocketFactoryFactory.create(networkModuleParam));
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, httpLoggingInterceptorProvider, authInterceptorProvider, trustManagersProvider, sslSocketFactoryProvider));
    this.localProductsRepositoryProvider = ProvideProductRepositoryFactory.create(domainModuleParam, applicationProvider);
    // CoroutineDispatcherFactory.create returns one shared factory object, so every use case
    // provider here draws its dispatcher through the same provider.
    this.localProductsUseCasesProvider = LocalProductsUseCasesFactory.create(useCaseModuleParam, sharedPreferenceStoreProvider, localProductsRepositoryProvider, CoroutineDispatcherFactory.create());
    this.networkProductsRepositoryProvider = ProvideProductRemoteRepositoryFactory.create(domainModuleParam, applicationProvider);
    this.networkProductsUseCasesProvider = NetworkProductsUseCasesFactory.create(useCaseModuleParam, sharedPreferenceStoreProvider, networkProductsRepositoryProvider, CoroutineDispatcherFactory.create());
    this.productsSyncWorkerFactoryProvider = ProductsSyncWorkerFactoryFactory.create(localProductsUseCasesProvider, networkProductsUseCasesProvider);
    this.localPurchasesRepositoryProvider = ProvidePurchaseRepositoryFactory.create(domainModuleParam, applicationProvider);
    this.localPurchasesUseCasesProvider = LocalPurchasesUseCasesFactory.create(useCaseModuleParam, localPurchasesRepositoryProvider, CoroutineDispatcherFactory.create());
    this.networkPurchasesRepositoryProvider = ProvidePurchaseRemoteRepositoryFactory.create(domainModuleParam, applicationProvider);
    this.networkPurchasesUseCasesProvider = NetworkPurchasesUseCasesFactory.create(useCaseModuleParam, networkPurchasesRepositoryProvider, CoroutineDispatcherFactory.create());
    // Each worker factory pairs a local use case provider with a network one. The current, temp
    // and history worker factories all reuse networkPurchasesUseCasesProvider.
    this.currentPurchasesSyncWorkerFactoryProvider = CurrentPurchasesSyncWorkerFactoryFactory.create(localPurchasesUseCasesProvider, networkPurchasesUseCasesProvider);
    this.tempPurchasesRepositoryProvider = ProvidePurchaseTempRepositoryFactory.create(domainModuleParam, applicationProvider);
    this.localPurchasesTempUseCasesProvider = LocalPurchasesTempUseCasesFactory.create(useCaseModuleParam, tempPurchasesRepositoryProvider, CoroutineDispatcherFactory.create());
    this.tempPurchasesSyncWorkerFactoryProvider = TempPurchasesSyncWorkerFactoryFactory.create(localPurchasesTempUseCasesProvider, networkPurchasesUseCasesProvider);
    this.purchaseHistoryRepositoryProvider = ProvidePurchaseHistoryRepositoryFactory.create(domainModuleParam, applicationProvider);
    this.localPurchaseHistoryUseCasesProvider = LocalPurchaseHistoryUseCasesFactory.create(useCaseModuleParam, purchaseHistoryRepositoryProvider, CoroutineDispatcherFactory.create());
    this.purchaseHistorySyncWorkerFactoryProvider = PurchaseHistorySyncWorkerFactoryFactory.create(localPurchaseHistoryUseCasesProvider, networkPurchasesUseCasesProvider);
  }

  /**
   * Called for each injection of PurchaseClient or SubscriptionPriceChangeActivity. The component
   * keeps no copy, so each injection triggers a new round of provide calls.
   */
  private LocalPurchasesTempUseCases createLocalPurchasesTempUseCases() {
    return LocalPurchasesTempUseCasesFactory.provideLocalPurchasesTempUseCases(ProvidePurchaseTempRepositoryFactory.providePurchaseTempRepository(ApplicationFactory.provideApplication(appContextModule)), CoroutineDispatcherFactory.provideCoroutineDispatcher());
  }

  /**
   * Works the same way for network purchase use cases: both injectPurchaseClient2 and
   * injectSubscriptionPriceChangeActivity2 call it, so each injected object receives its own
   * separately provided use cases.
   */
  private NetworkPurchasesUseCases createNetworkPurchasesUseCases() {
    return NetworkPurchasesUseCasesFactory.provideNetworkPurchasesUseCases(ProvidePurchaseRemoteRepositoryFactory.providePurchaseRemoteRepository(ApplicationFactory.provideApplication(appContextModule)), CoroutineDispatcherFactory.provideCoroutineDispatcher());
  }

  /**
   * The public entry points delegate to private methods that return the instance, and that return
   * value is dropped here.
   */
  @Override
  public void injectPurchaseClient(PurchaseClient purchaseClient) {
    injectPurchaseClient2(purchaseClient);
  }

  @Override
  public void injectLocalDataSource(BaseLocalDataSource baseLocalDataSourceParam) {
    injectBaseLocalDataSource(baseLocalDataSourceParam);
  }

  @Override
  public void injectRemoteData(ApiClient apiClient) {
    injectApiClient(apiClient);
  }

  @Override
  public void injectSubscriptionPriceChangeActivity(SubscriptionPriceChangeActivity subscriptionPriceChangeActivity) {
    injectSubscriptionPriceChangeActivity2(subscriptionPriceChangeActivity);
  }

  @Override
  public void inject(Application arg0) {
  }

  /**
   * Sets every injected member of PurchaseClient. The use cases come from direct provide calls
   * that use the Application read from appContextModule. Preferences and both caches come from
   * DoubleCheck providers, so repeated injections share those three objects while still running
   * new provide calls for the use cases.
   */
  private PurchaseClient injectPurchaseClient2(PurchaseClient instance) {
    PurchaseClient_MembersInjector.injectLocalProductsUseCases(instance, LocalProductsUseCasesFactory.provideLocalProductsUseCases(sharedPreferenceStoreProvider.get(), ProvideProductRepositoryFactory.provideProductRepository(ApplicationFactory.provideApplication(appContextModule)), CoroutineDispatcherFactory.provideCoroutineDispatcher()));
    PurchaseClient_MembersInjector.injectLocalPurchasesTempUseCases(instance, createLocalPurchasesTempUseCases());
    PurchaseClient_MembersInjector.injectLocalPurchasesUseCases(instance, LocalPurchasesUseCasesFactory.provideLocalPurchasesUseCases(ProvidePurchaseRepositoryFactory.providePurchaseRepository(ApplicationFactory.provideApplication(appContextModule)), CoroutineDispatcherFactory.provideCoroutineDispatcher()));
    PurchaseClient_MembersInjector.injectLocalPurchaseHistoryUseCases(instance, LocalPurchaseHistoryUseCasesFactory.provideLocalPurchaseHistoryUseCases(ProvidePurchaseHistoryRepositoryFactory.providePurchaseHistoryRepository(ApplicationFactory.provideApplication(appContextModule)), CoroutineDispatcherFactory.provideCoroutineDispatcher()));
    PurchaseClient_MembersInjector.injectNetworkProductsUseCases(instance, NetworkProductsUseCasesFactory.provideNetworkProductsUseCases(sharedPreferenceStoreProvider.get(), ProvideProductRemoteRepositoryFactory.provideProductRemoteRepository(ApplicationFactory.provideApplication(appContextModule)), CoroutineDispatcherFactory.provideCoroutineDispatcher()));
    PurchaseClient_MembersInjector.injectNetworkUserUseCases(instance, NetworkUserUseCasesFactory.provideNetworkUserUseCases(ProvideUserRemoteRepositoryFactory.provideUserRemoteRepository(ApplicationFactory.provideApplication(appContextModule)), CoroutineDispatcherFactory.provideCoroutineDispatcher()));
    PurchaseClient_MembersInjector.injectNetworkPurchasesUseCases(instance, createNetworkPurchasesUseCases());
    // The user id relation repository is the only repository in this method that takes the
    // preferences store as well as the Application.
    PurchaseClient_MembersInjector.injectNetworkUserIdRelationUseCases(instance, NetworkUserIdRelationUseCasesFactory.provideNetworkUserIdRelationUseCases(ProvideUserIdRelationRepositoryFactory.provideUserIdRelationRepository(ApplicationFactory.provideApplication(appContextModule), sharedPreferenceStoreProvider.get()), CoroutineDispatcherFactory.provideCoroutineDispatcher()));
    PurchaseClient_MembersInjector.injectLocalUserUseCases(instance, LocalUserUseCasesFactory.provideLocalUserUseCases(ProvideUserRepositoryFactory.provideUserRepository(ApplicationFactory.provideApplication(appContextModule)), CoroutineDispatcherFactory.provideCoroutineDispatcher()));
    PurchaseClient_MembersInjector.injectSandboxUserUseCases(instance, SandboxUserUseCasesFactory.provideSandboxUserUseCases(ProvideSandboxUserRepositoryFactory.provideSandboxUserRepository(ApplicationFactory.provideApplication(appContextModule)), CoroutineDispatcherFactory.provideCoroutineDispatcher()));
    // The map, sized for its four entries, keys each worker class to a provider of its creator and
    // is handed to DelegatingWorkerFactory. Generic Provider types are invariant, so each typed
    // provider field is cast to raw Provider to fit the Provider<WorkerCreator> value type. These
    // entries use the provider fields from initialize rather than direct provide calls.
    PurchaseClient_MembersInjector.injectWorkerFactory(instance, new DelegatingWorkerFactory(MapBuilder.<Class<? extends ListenableWorker>, Provider<WorkerCreator>>newMapBuilder(4).put(ProductsSyncFromNetworkToLocalWorker.class, (Provider) productsSyncWorkerFactoryProvider).put(CurrentPurchasesSyncFromNetworkToLocalWorker.class, (Provider) currentPurchasesSyncWorkerFactoryProvider).put(TempPurchasesSyncFromLocalToNetworkWorker.class, (Provider) tempPurchasesSyncWorkerFactoryProvider).put(PurchaseHistorySyncFromNetworkToLocalWorker.class, (Provider) purchaseHistorySyncWorkerFactoryProvider).build()));
    // These three come from DoubleCheck providers, so every PurchaseClient injected by this
    // component gets one preferences store, one query cache and one unconsumed purchase cache.
    PurchaseClient_MembersInjector.injectSharedPreference(instance, sharedPreferenceStoreProvider.get());
    PurchaseClient_MembersInjector.injectPurchaseCacheManager(instance, purchaseCacheManagerProvider.get());
    PurchaseClient_MembersInjector.injectConsumeCacheManager(instance, consumeCacheManagerProvider.get());
    return instance;
  }

  /**
   * Every BaseLocalDataSource injected by this component gets the same LocalDatabase, because
   * localDatabaseProvider caches its first result.
   */
  private BaseLocalDataSource injectBaseLocalDataSource(BaseLocalDataSource instance) {
    LocalDatabaseMembersInjector.injectDatabase(instance, localDatabaseProvider.get());
    return instance;
  }

  private ApiClient injectApiClient(ApiClient instance) {
    // provideRemoteService runs again on every injection, taking the one cached OkHttpClient and
    // the module's Application.
    RemoteDataSourceMembersInjector.injectDataSource(instance, RemoteServiceFactory.provideRemoteService(okHttpClientProvider.get(), ApplicationFactory.provideApplication(appContextModule)));
    return instance;
  }

  /**
   * Injects two use case members through the same helper methods used for PurchaseClient
   * injection.
   */
  private SubscriptionPriceChangeActivity injectSubscriptionPriceChangeActivity2(
      SubscriptionPriceChangeActivity instance) {
    SubscriptionPriceChangeActivity_MembersInjector.injectNetworkPurchasesUseCases(instance, createNetworkPurchasesUseCases());
    SubscriptionPriceChangeActivity_MembersInjector.injectLocalPurchasesTempUseCases(instance, createLocalPurchasesTempUseCases());
    return instance;
  }

  /**
   * Only appContextModule can be set. The other three modules always receive default instances.
   */
  public static final class Builder {
    private AppContextModule appContextModule;

    private ApplicationModule domainModule;

    private UseCaseModule useCaseModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appContextModule(AppContextModule appContextModule) {
      // Rejects null here with NullPointerException, so the check in build fails only when this
      // setter was never called.
      this.appContextModule = Preconditions.checkNotNull(appContextModule);
      return this;
    }

    public PurchaseComponent build() {
      // Throws IllegalStateException if appContextModule() was never called, because the Application
      // comes only from that module.
      Preconditions.checkBuilderRequirement(appContextModule, AppContextModule.class);
      if (domainModule == null) {
        this.domainModule = new ApplicationModule();
      }
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Each build makes a new component with its own DoubleCheck caches, so objects are shared
      // only among injections done through the same component.
      return new DaggerPurchaseComponent(appContextModule, domainModule, useCaseModule, networkModule);
    }
  }
}
