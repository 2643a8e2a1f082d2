/*
 * Supplies the PurchaseQueryCache by passing the Application from the injected provider to
 * AppModule's provide method. The component wraps this factory in DoubleCheck, so PurchaseClient
 * injections share one cache.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.util.PurchaseQueryCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseCacheManagerFactory implements Factory<PurchaseQueryCache> {
  private final Provider<Application> provider;

  private PurchaseCacheManagerFactory(Provider<Application> provider) {
    this.provider = provider;
  }

  @Override
  public PurchaseQueryCache get() {
    // The provider is read on every get, and this factory keeps no result of its own.
    Application application = provider.get();
    // A null from providePurchaseQueryCache throws NullPointerException here rather than being injected as
    // null.
    return Preconditions.checkNotNull(AppModule.INSTANCE.providePurchaseQueryCache(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PurchaseCacheManagerFactory create(Provider<Application> provider) {
    return new PurchaseCacheManagerFactory(provider);
  }
}
