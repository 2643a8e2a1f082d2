package com.velvilin.iap.purchase_sdk.domain.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds TempPurchasesSyncFromLocalToNetworkWorker instances. Each creation calls both providers
 * again.
 */
public final class TempPurchasesSyncWorkerFactory implements TempPurchasesSyncFromLocalToNetworkWorker.SyncDependencies {
  private final Provider<LocalPurchasesTempUseCases>tempPurchasesLocalDataSourceProvider;

  private final Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider;

  @Inject
  public TempPurchasesSyncWorkerFactory(
      Provider<LocalPurchasesTempUseCases>tempPurchasesLocalDataSourceProvider,
      Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider) {
    this.tempPurchasesLocalDataSourceProvider = tempPurchasesLocalDataSourceProvider;
    this.purchaseDataSourceProvider = purchaseDataSourceProvider;
  }

  @Override
  public ListenableWorker create(Context appContext, WorkerParameters workerParameters) {
    // The argument order must match the worker constructor: local temp use cases, then network
    // purchase use cases.
    return new TempPurchasesSyncFromLocalToNetworkWorker(appContext, workerParameters, tempPurchasesLocalDataSourceProvider.get(), purchaseDataSourceProvider.get());
  }
}
