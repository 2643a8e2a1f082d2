/*
 * Supplies the UnconsumedPurchaseCache by passing the Application from the injected provider to
 * AppModule's provide method. DaggerPurchaseComponent wraps this factory in DoubleCheck, so get
 * runs once per component.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.util.UnconsumedPurchaseCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsumeCacheManagerFactory implements Factory<UnconsumedPurchaseCache> {
  private final Provider<Application> provider;

  private ConsumeCacheManagerFactory(Provider<Application> provider) {
    this.provider = provider;
  }

  @Override
  public UnconsumedPurchaseCache get() {
    // The provider is read on every get; this factory keeps no result of its own.
    Application application = provider.get();
    // A null from provideUnconsumedPurchaseCache throws NullPointerException here rather than being injected as
    // null.
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideUnconsumedPurchaseCache(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConsumeCacheManagerFactory create(Provider<Application> provider) {
    return new ConsumeCacheManagerFactory(provider);
  }
}
