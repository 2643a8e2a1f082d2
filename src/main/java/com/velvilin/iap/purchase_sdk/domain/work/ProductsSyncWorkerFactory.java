package com.velvilin.iap.purchase_sdk.domain.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds ProductsSyncFromNetworkToLocalWorker instances from providers, which are called once per
 * worker creation.
 */
public final class ProductsSyncWorkerFactory implements ProductsSyncFromNetworkToLocalWorker.ProductsSyncCallback {
  private final Provider<LocalProductsUseCases> productsRemoteDataSourceProvider;

  private final Provider<NetworkProductsUseCases> productsLocalDataSourceProvider;

  @Inject
  public ProductsSyncWorkerFactory(
      Provider<LocalProductsUseCases> productsRemoteDataSourceProvider,
      Provider<NetworkProductsUseCases> productsLocalDataSourceProvider) {
    this.productsRemoteDataSourceProvider = productsRemoteDataSourceProvider;
    this.productsLocalDataSourceProvider = productsLocalDataSourceProvider;
  }

  @Override
  public ListenableWorker create(Context appContext, WorkerParameters workerParameters) {
    // productsRemoteDataSourceProvider supplies the local use cases and goes first. The order must
    // match the worker constructor.
    return new ProductsSyncFromNetworkToLocalWorker(appContext, workerParameters, productsRemoteDataSourceProvider.get(), productsLocalDataSourceProvider.get());
  }
}
