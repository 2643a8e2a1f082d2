/*
 * Supplies CurrentPurchasesSyncWorkerFactory to Dagger: the static create wraps two use-case
 * providers, and each get call builds a new worker factory around those same providers.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentPurchasesSyncWorkerFactoryFactory implements Factory<CurrentPurchasesSyncWorkerFactory> {
  private final Provider<LocalPurchasesUseCases> localPurchasesUseCasesProvider;

  private final Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider;

  /**
   * Private, so instances come only from create.
   */
  private CurrentPurchasesSyncWorkerFactoryFactory(
      Provider<LocalPurchasesUseCases> localPurchasesUseCasesProvider,
      Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider) {
    this.localPurchasesUseCasesProvider = localPurchasesUseCasesProvider;
    this.networkPurchasesUseCasesProvider = networkPurchasesUseCasesProvider;
  }

  @Override
  public CurrentPurchasesSyncWorkerFactory get() {
    // Passes the providers themselves rather than their values, so use cases are resolved later,
    // once for each worker the returned factory builds.
    return new CurrentPurchasesSyncWorkerFactory(localPurchasesUseCasesProvider, networkPurchasesUseCasesProvider);
  }

  /**
   * Only wraps the providers; neither one is asked for a value here.
   */
  public static CurrentPurchasesSyncWorkerFactoryFactory create(
      Provider<LocalPurchasesUseCases> localPurchasesUseCasesProvider,
      Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider) {
    return new CurrentPurchasesSyncWorkerFactoryFactory(localPurchasesUseCasesProvider, networkPurchasesUseCasesProvider);
  }
}
