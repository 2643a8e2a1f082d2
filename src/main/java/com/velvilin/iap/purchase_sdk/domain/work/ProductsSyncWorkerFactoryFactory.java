package com.velvilin.iap.purchase_sdk.domain.work;

import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provider that makes a new ProductsSyncWorkerFactory on every get() call.
 */
public final class ProductsSyncWorkerFactoryFactory implements Factory<ProductsSyncWorkerFactory> {
  private final Provider<LocalProductsUseCases> productsRemoteDataSourceProvider;

  private final Provider<NetworkProductsUseCases> productsLocalDataSourceProvider;

  private ProductsSyncWorkerFactoryFactory(
      Provider<LocalProductsUseCases> productsRemoteDataSourceProvider,
      Provider<NetworkProductsUseCases> productsLocalDataSourceProvider) {
    this.productsRemoteDataSourceProvider = productsRemoteDataSourceProvider;
    this.productsLocalDataSourceProvider = productsLocalDataSourceProvider;
  }

  @Override
  public ProductsSyncWorkerFactory get() {
    // The providers are passed on without calling them, so no use case is fetched here.
    return new ProductsSyncWorkerFactory(productsRemoteDataSourceProvider, productsLocalDataSourceProvider);
  }

  /**
   * The only way to get an instance, because the constructor is private.
   */
  public static ProductsSyncWorkerFactoryFactory create(
      Provider<LocalProductsUseCases> productsRemoteDataSourceProvider,
      Provider<NetworkProductsUseCases> productsLocalDataSourceProvider) {
    return new ProductsSyncWorkerFactoryFactory(productsRemoteDataSourceProvider, productsLocalDataSourceProvider);
  }
}
