/*
 * Supplies the LocalDatabase by passing the Application from the injected provider to
 * DatabaseModule's provide method, and throws NullPointerException if that method returns null.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDatabaseFactory implements Factory<LocalDatabase> {
  private final Provider<Application> provider;

  private LocalDatabaseFactory(Provider<Application> provider) {
    this.provider = provider;
  }

  @Override
  public LocalDatabase get() {
    // Nothing is cached here; the component's DoubleCheck wrapper limits this to one call, so data
    // sources share one database.
    Application application = provider.get();
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideLocalDatabase(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalDatabaseFactory create(Provider<Application> provider) {
    return new LocalDatabaseFactory(provider);
  }
}
