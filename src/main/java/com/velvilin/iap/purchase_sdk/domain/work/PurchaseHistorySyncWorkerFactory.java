package com.velvilin.iap.purchase_sdk.domain.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds PurchaseHistorySyncFromNetworkToLocalWorker instances. Each creation calls both providers
 * again.
 */
public final class PurchaseHistorySyncWorkerFactory implements PurchaseHistorySyncFromNetworkToLocalWorker.SyncStep {
  private final Provider<LocalPurchaseHistoryUseCases> purchaseHistoryRemoteDataSourceProvider;

  private final Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider;

  @Inject
  public PurchaseHistorySyncWorkerFactory(
      Provider<LocalPurchaseHistoryUseCases> purchaseHistoryRemoteDataSourceProvider,
      Provider<NetworkPurchasesUseCases> purchaseDataSourceProvider) {
    this.purchaseHistoryRemoteDataSourceProvider = purchaseHistoryRemoteDataSourceProvider;
    this.purchaseDataSourceProvider = purchaseDataSourceProvider;
  }

  @Override
  public ListenableWorker create(Context appContext, WorkerParameters workerParameters) {
    // The argument order must match the worker constructor: local history use cases, then network
    // purchase use cases.
    return new PurchaseHistorySyncFromNetworkToLocalWorker(appContext, workerParameters, purchaseHistoryRemoteDataSourceProvider.get(), purchaseDataSourceProvider.get());
  }
}
