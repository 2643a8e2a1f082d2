/*
 * Builds CurrentPurchasesSyncFromNetworkToLocalWorker instances through that worker's Factory
 * interface, handing each worker local and network purchase use cases. Both come from providers
 * kept as fields and resolved only inside create, so nothing is fetched when the factory itself is
 * built.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CurrentPurchasesSyncWorkerFactory implements CurrentPurchasesSyncFromNetworkToLocalWorker.Factory {
  private final Provider<LocalPurchasesUseCases> localPurchasesUseCasesProvider;

  private final Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider;

  @Inject
  public CurrentPurchasesSyncWorkerFactory(
      Provider<LocalPurchasesUseCases> localPurchasesUseCasesProvider,
      Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider) {
    this.localPurchasesUseCasesProvider = localPurchasesUseCasesProvider;
    this.networkPurchasesUseCasesProvider = networkPurchasesUseCasesProvider;
  }

  @Override
  public ListenableWorker create(Context appContext, WorkerParameters workerParameters) {
    // Each call asks both providers anew, local first and then network, matching the worker
    // constructor's argument order.
    return new CurrentPurchasesSyncFromNetworkToLocalWorker(appContext, workerParameters, localPurchasesUseCasesProvider.get(), networkPurchasesUseCasesProvider.get());
  }
}
