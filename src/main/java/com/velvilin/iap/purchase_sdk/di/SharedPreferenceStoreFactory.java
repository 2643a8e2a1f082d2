/*
 * Supplies UserPreferences by passing the injected Application to AppModule's provide method; the
 * component caches the result through DoubleCheck.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import com.velvilin.iap.purchase_sdk.util.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferenceStoreFactory implements Factory<UserPreferences> {
  /**
   * The provider is not read until get runs, so the Application is requested only when preferences
   * are first needed.
   */
  private final Provider<Application> provider;

  private SharedPreferenceStoreFactory(Provider<Application> provider) {
    this.provider = provider;
  }

  @Override
  public UserPreferences get() {
    Application application = provider.get();
    // A null from provideSharedPreference throws NullPointerException with this message instead of
    // reaching the consumers of the preferences.
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideSharedPreference(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPreferenceStoreFactory create(Provider<Application> provider) {
    return new SharedPreferenceStoreFactory(provider);
  }
}
