/*
 * Builds ProductsSyncFromNetworkToLocalWorker instances through that worker's Factory interface,
 * passing each one local and network product use cases. The two providers are held from
 * construction and asked for values only in create, so every new worker gets its use cases at the
 * moment it is built rather than when the factory is made.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velvilin.iap.purchase_sdk.di.LocalProductsUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkProductsUseCases;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ProductsSyncWorkerFactory implements ProductsSyncFromNetworkToLocalWorker.Factory {
  private final Provider<LocalProductsUseCases> localProductsUseCasesProvider;

  private final Provider<NetworkProductsUseCases> networkProductsUseCasesProvider;

  /**
   * Dagger calls this constructor with the two providers.
   */
  @Inject
  public ProductsSyncWorkerFactory(
      Provider<LocalProductsUseCases> localProductsUseCasesProvider,
      Provider<NetworkProductsUseCases> networkProductsUseCasesProvider) {
    this.localProductsUseCasesProvider = localProductsUseCasesProvider;
    this.networkProductsUseCasesProvider = networkProductsUseCasesProvider;
  }

  @Override
  public ListenableWorker create(Context appContext, WorkerParameters workerParameters) {
    // localProductsUseCasesProvider supplies the local use cases and goes first. The order must
    // match the worker constructor.
    return new ProductsSyncFromNetworkToLocalWorker(appContext, workerParameters, localProductsUseCasesProvider.get(), networkProductsUseCasesProvider.get());
  }
}
