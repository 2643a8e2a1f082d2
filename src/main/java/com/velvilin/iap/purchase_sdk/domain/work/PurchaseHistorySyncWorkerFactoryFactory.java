/*
 * Supplies PurchaseHistorySyncWorkerFactory to Dagger: create captures a purchase-history provider
 * and a network purchases provider, and each get returns a new worker factory built from them.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseHistorySyncWorkerFactoryFactory implements Factory<PurchaseHistorySyncWorkerFactory> {
  private final Provider<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider;

  private final Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider;

  /**
   * Private; the static create is the only way to build one.
   */
  private PurchaseHistorySyncWorkerFactoryFactory(
      Provider<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider,
      Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider) {
    this.localPurchaseHistoryUseCasesProvider = localPurchaseHistoryUseCasesProvider;
    this.networkPurchasesUseCasesProvider = networkPurchasesUseCasesProvider;
  }

  @Override
  public PurchaseHistorySyncWorkerFactory get() {
    // Hands over providers, not resolved use cases, so the history and network objects are fetched
    // only when the returned factory makes a worker.
    return new PurchaseHistorySyncWorkerFactory(localPurchaseHistoryUseCasesProvider, networkPurchasesUseCasesProvider);
  }

  public static PurchaseHistorySyncWorkerFactoryFactory create(
      Provider<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider,
      Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider) {
    return new PurchaseHistorySyncWorkerFactoryFactory(localPurchaseHistoryUseCasesProvider, networkPurchasesUseCasesProvider);
  }
}
