package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provider that makes a new PurchaseHistorySyncWorkerFactory on every get() call.
 */
public final class PurchaseHistorySyncWorkerFactoryFactory implements Factory<PurchaseHistorySyncWorkerFactory> {
  private final Provider<LocalPurchaseHistoryUseCases> purchaseHistoryRemoteDataSourceProvider;

  private final Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider;

  private PurchaseHistorySyncWorkerFactoryFactory(
      Provider<LocalPurchaseHistoryUseCases> purchaseHistoryRemoteDataSourceProvider,
      Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider) {
    this.purchaseHistoryRemoteDataSourceProvider = purchaseHistoryRemoteDataSourceProvider;
    this.purchaseDataSourceProvider = purchaseDataSourceProvider;
  }

  @Override
  public PurchaseHistorySyncWorkerFactory get() {
    // The providers are passed on without calling them, so the use cases are fetched only when a
    // worker is created.
    return new PurchaseHistorySyncWorkerFactory(purchaseHistoryRemoteDataSourceProvider, purchaseDataSourceProvider);
  }

  /**
   * The only way to get an instance, because the constructor is private.
   */
  public static PurchaseHistorySyncWorkerFactoryFactory create(
      Provider<LocalPurchaseHistoryUseCases> purchaseHistoryRemoteDataSourceProvider,
      Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider) {
    return new PurchaseHistorySyncWorkerFactoryFactory(purchaseHistoryRemoteDataSourceProvider, purchaseDataSourceProvider);
  }
}
