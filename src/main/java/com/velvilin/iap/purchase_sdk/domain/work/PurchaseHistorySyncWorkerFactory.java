/*
 * Builds PurchaseHistorySyncFromNetworkToLocalWorker instances for its Factory interface, pairing
 * local purchase-history use cases with network purchase use cases. The worker factory keeps only
 * providers, so both use-case objects are requested fresh in each create call.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velvilin.iap.purchase_sdk.di.LocalPurchaseHistoryUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PurchaseHistorySyncWorkerFactory implements PurchaseHistorySyncFromNetworkToLocalWorker.Factory {
  private final Provider<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider;

  private final Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider;

  @Inject
  public PurchaseHistorySyncWorkerFactory(
      Provider<LocalPurchaseHistoryUseCases> localPurchaseHistoryUseCasesProvider,
      Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider) {
    this.localPurchaseHistoryUseCasesProvider = localPurchaseHistoryUseCasesProvider;
    this.networkPurchasesUseCasesProvider = networkPurchasesUseCasesProvider;
  }

  @Override
  public ListenableWorker create(Context appContext, WorkerParameters workerParameters) {
    // Argument order is local history use cases, then network purchase use cases, as the worker
    // constructor expects.
    return new PurchaseHistorySyncFromNetworkToLocalWorker(appContext, workerParameters, localPurchaseHistoryUseCasesProvider.get(), networkPurchasesUseCasesProvider.get());
  }
}
