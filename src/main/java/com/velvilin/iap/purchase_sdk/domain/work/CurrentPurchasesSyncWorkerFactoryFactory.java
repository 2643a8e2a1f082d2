package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provider that makes a new CurrentPurchasesSyncWorkerFactory on every get() call.
 */
public final class CurrentPurchasesSyncWorkerFactoryFactory implements Factory<CurrentPurchasesSyncWorkerFactory> {
  private final Provider<LocalPurchasesUseCases> currentPurchasesRemoteDataSourceProvider;

  private final Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider;

  private CurrentPurchasesSyncWorkerFactoryFactory(
      Provider<LocalPurchasesUseCases> currentPurchasesRemoteDataSourceProvider,
      Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider) {
    this.currentPurchasesRemoteDataSourceProvider = currentPurchasesRemoteDataSourceProvider;
    this.purchaseDataSourceProvider = purchaseDataSourceProvider;
  }

  @Override
  public CurrentPurchasesSyncWorkerFactory get() {
    // The providers are passed on without calling them, so the use cases are fetched only when a
    // worker is created.
    return new CurrentPurchasesSyncWorkerFactory(currentPurchasesRemoteDataSourceProvider, purchaseDataSourceProvider);
  }

  /**
   * The only way to get an instance, because the constructor is private.
   */
  public static CurrentPurchasesSyncWorkerFactoryFactory create(
      Provider<LocalPurchasesUseCases> currentPurchasesRemoteDataSourceProvider,
      Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider) {
    return new CurrentPurchasesSyncWorkerFactoryFactory(currentPurchasesRemoteDataSourceProvider, purchaseDataSourceProvider);
  }
}
