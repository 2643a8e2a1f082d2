/*
 * Holds fourteen static setters, each assigning one dependency to the matching field of a
 * PurchaseClient that already exists, so those fields must be reachable from this package. The
 * setters are independent: their call order does not matter, a repeat call overwrites the earlier
 * value, and a null argument is stored as given. Until a setter runs, the client's field keeps
 * whatever it held before, which nothing here checks.
 */
package com.velvilin.iap.purchase_sdk;

import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases;
import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases;
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases;
import com.velvilin.iap.purchase_sdk.di.LocalPurchasesUseCases;
import com.velvilin.iap.purchase_sdk.di.LocalUserUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkUserIdRelationUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkUserUseCases;
import com.velvilin.iap.purchase_sdk.di.SandboxUserUseCases;
import com.velvilin.iap.purchase_sdk.domain.work.base.DelegatingWorkerFactory;
import com.velvilin.iap.purchase_sdk.util.PurchaseQueryCache;
import com.velvilin.iap.purchase_sdk.util.UnconsumedPurchaseCache;
import com.velvilin.iap.purchase_sdk.util.UserPreferences;

/**
 * Sets each @Inject field of an existing PurchaseClient by writing the field directly.
 */
public final class PurchaseClient_MembersInjector {
  /**
   * The field name does not match the type: consumeCacheManager holds the UnconsumedPurchaseCache.
   */
  public static void injectConsumeCacheManager(PurchaseClient instance,
      UnconsumedPurchaseCache consumeCacheManager) {
    instance.consumeCacheManager = consumeCacheManager;
  }

  /**
   * Like every setter here, it neither copies nor validates the argument before storing it.
   */
  public static void injectLocalProductsUseCases(PurchaseClient instance,
      LocalProductsUseCases localProductsUseCases) {
    instance.localProductsUseCases = localProductsUseCases;
  }

  /**
   * Takes the LocalPurchaseHistoryUseCases type that LocalPurchaseHistoryUseCasesFactory produces
   * and only stores it.
   */
  public static void injectLocalPurchaseHistoryUseCases(PurchaseClient instance,
      LocalPurchaseHistoryUseCases localPurchaseHistoryUseCases) {
    instance.localPurchaseHistoryUseCases = localPurchaseHistoryUseCases;
  }

  public static void injectLocalPurchasesTempUseCases(PurchaseClient instance,
      LocalPurchasesTempUseCases localPurchasesTempUseCases) {
    instance.localPurchasesTempUseCases = localPurchasesTempUseCases;
  }

  public static void injectLocalPurchasesUseCases(PurchaseClient instance,
      LocalPurchasesUseCases localPurchasesUseCases) {
    instance.localPurchasesUseCases = localPurchasesUseCases;
  }

  public static void injectLocalUserUseCases(PurchaseClient instance,
      LocalUserUseCases localUserUseCases) {
    instance.localUserUseCases = localUserUseCases;
  }

  public static void injectNetworkProductsUseCases(PurchaseClient instance,
      NetworkProductsUseCases networkProductsUseCases) {
    instance.networkProductsUseCases = networkProductsUseCases;
  }

  public static void injectNetworkPurchasesUseCases(PurchaseClient instance,
      NetworkPurchasesUseCases networkPurchasesUseCases) {
    instance.networkPurchasesUseCases = networkPurchasesUseCases;
  }

  public static void injectNetworkUserIdRelationUseCases(PurchaseClient instance,
      NetworkUserIdRelationUseCases networkUserIdRelationUseCases) {
    instance.networkUserIdRelationUseCases = networkUserIdRelationUseCases;
  }

  public static void injectNetworkUserUseCases(PurchaseClient instance,
      NetworkUserUseCases networkUserUseCases) {
    instance.networkUserUseCases = networkUserUseCases;
  }

  /**
   * As with consumeCacheManager, the name differs from the type: purchaseCacheManager holds a
   * PurchaseQueryCache, a different type from the unconsumed purchase cache.
   */
  public static void injectPurchaseCacheManager(PurchaseClient instance,
      PurchaseQueryCache purchaseCacheManager) {
    instance.purchaseCacheManager = purchaseCacheManager;
  }

  public static void injectSandboxUserUseCases(PurchaseClient instance,
      SandboxUserUseCases sandboxUserUseCases) {
    instance.sandboxUserUseCases = sandboxUserUseCases;
  }

  /**
   * sharedPreference holds a UserPreferences, not an Android SharedPreferences.
   */
  public static void injectSharedPreference(PurchaseClient instance,
      UserPreferences sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectWorkerFactory(PurchaseClient instance,
      DelegatingWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
