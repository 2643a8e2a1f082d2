/*
 * Supplies ProductsSyncWorkerFactory to Dagger; the static create stores the local and network
 * product use-case providers, and get wraps them in a new ProductsSyncWorkerFactory on each call.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsSyncWorkerFactoryFactory implements Factory<ProductsSyncWorkerFactory> {
  private final Provider<LocalProductsUseCases> localProductsUseCasesProvider;

  private final Provider<NetworkProductsUseCases> networkProductsUseCasesProvider;

  /**
   * Private, so callers obtain an instance only through create.
   */
  private ProductsSyncWorkerFactoryFactory(
      Provider<LocalProductsUseCases> localProductsUseCasesProvider,
      Provider<NetworkProductsUseCases> networkProductsUseCasesProvider) {
    this.localProductsUseCasesProvider = localProductsUseCasesProvider;
    this.networkProductsUseCasesProvider = networkProductsUseCasesProvider;
  }

  @Override
  public ProductsSyncWorkerFactory get() {
    // The providers are passed unresolved, leaving product use cases to be fetched when a worker
    // is created, not when get runs.
    return new ProductsSyncWorkerFactory(localProductsUseCasesProvider, networkProductsUseCasesProvider);
  }

  public static ProductsSyncWorkerFactoryFactory create(
      Provider<LocalProductsUseCases> localProductsUseCasesProvider,
      Provider<NetworkProductsUseCases> networkProductsUseCasesProvider) {
    return new ProductsSyncWorkerFactoryFactory(localProductsUseCasesProvider, networkProductsUseCasesProvider);
  }
}
