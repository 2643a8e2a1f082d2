package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provider that makes a new TempPurchasesSyncWorkerFactory on every get() call.
 */
public final class TempPurchasesSyncWorkerFactoryFactory implements Factory<TempPurchasesSyncWorkerFactory> {
  private final Provider<LocalPurchasesTempUseCases>tempPurchasesLocalDataSourceProvider;

  private final Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider;

  private TempPurchasesSyncWorkerFactoryFactory(
      Provider<LocalPurchasesTempUseCases>tempPurchasesLocalDataSourceProvider,
      Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider) {
    this.tempPurchasesLocalDataSourceProvider = tempPurchasesLocalDataSourceProvider;
    this.purchaseDataSourceProvider = purchaseDataSourceProvider;
  }

  @Override
  public TempPurchasesSyncWorkerFactory get() {
    // The providers are passed on without calling them, so the use cases are fetched only when a
    // worker is created.
    return new TempPurchasesSyncWorkerFactory(tempPurchasesLocalDataSourceProvider, purchaseDataSourceProvider);
  }

  /**
   * The only way to get an instance, because the constructor is private.
   */
  public static TempPurchasesSyncWorkerFactoryFactory create(
      Provider<LocalPurchasesTempUseCases>tempPurchasesLocalDataSourceProvider,
      Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider) {
    return new TempPurchasesSyncWorkerFactoryFactory(tempPurchasesLocalDataSourceProvider, purchaseDataSourceProvider);
  }
}
