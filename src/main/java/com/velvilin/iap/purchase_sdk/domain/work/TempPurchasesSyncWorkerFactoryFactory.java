/*
 * Supplies TempPurchasesSyncWorkerFactory to Dagger; create stores the temporary-purchase and
 * network purchase providers, and every get call wraps them in a new
 * TempPurchasesSyncWorkerFactory.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TempPurchasesSyncWorkerFactoryFactory implements Factory<TempPurchasesSyncWorkerFactory> {
  private final Provider<LocalPurchasesTempUseCases>localPurchasesTempUseCasesProvider;

  private final Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider;

  /**
   * Private, so instances come only from the static create.
   */
  private TempPurchasesSyncWorkerFactoryFactory(
      Provider<LocalPurchasesTempUseCases>localPurchasesTempUseCasesProvider,
      Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider) {
    this.localPurchasesTempUseCasesProvider = localPurchasesTempUseCasesProvider;
    this.networkPurchasesUseCasesProvider = networkPurchasesUseCasesProvider;
  }

  @Override
  public TempPurchasesSyncWorkerFactory get() {
    // Providers pass through unresolved, so use cases are requested only when the returned factory
    // creates a worker, once per worker.
    return new TempPurchasesSyncWorkerFactory(localPurchasesTempUseCasesProvider, networkPurchasesUseCasesProvider);
  }

  /**
   * Stores the providers only; neither is asked for a value.
   */
  public static TempPurchasesSyncWorkerFactoryFactory create(
      Provider<LocalPurchasesTempUseCases>localPurchasesTempUseCasesProvider,
      Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider) {
    return new TempPurchasesSyncWorkerFactoryFactory(localPurchasesTempUseCasesProvider, networkPurchasesUseCasesProvider);
  }
}
