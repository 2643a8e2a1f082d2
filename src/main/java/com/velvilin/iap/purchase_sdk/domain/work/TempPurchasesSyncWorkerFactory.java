/*
 * Builds TempPurchasesSyncFromLocalToNetworkWorker instances for its Factory interface, supplying
 * local temporary-purchase use cases and network purchase use cases. Both are held as providers
 * and resolved inside create, once per worker.
 */
package com.velvilin.iap.purchase_sdk.domain.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velvilin.iap.purchase_sdk.di.LocalPurchasesTempUseCases;
import com.velvilin.iap.purchase_sdk.di.NetworkPurchasesUseCases;

import javax.inject.Inject;
import javax.inject.Provider;

public final class TempPurchasesSyncWorkerFactory implements TempPurchasesSyncFromLocalToNetworkWorker.Factory {
  /**
   * Provider of the local use cases, whose value becomes the worker's third constructor argument.
   */
  private final Provider<LocalPurchasesTempUseCases>localPurchasesTempUseCasesProvider;

  private final Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider;

  @Inject
  public TempPurchasesSyncWorkerFactory(
      Provider<LocalPurchasesTempUseCases>localPurchasesTempUseCasesProvider,
      Provider<NetworkPurchasesUseCases> networkPurchasesUseCasesProvider) {
    this.localPurchasesTempUseCasesProvider = localPurchasesTempUseCasesProvider;
    this.networkPurchasesUseCasesProvider = networkPurchasesUseCasesProvider;
  }

  @Override
  public ListenableWorker create(Context appContext, WorkerParameters workerParameters) {
    // Local temp use cases come before network use cases, matching the worker constructor's order.
    return new TempPurchasesSyncFromLocalToNetworkWorker(appContext, workerParameters, localPurchasesTempUseCasesProvider.get(), networkPurchasesUseCasesProvider.get());
  }
}
