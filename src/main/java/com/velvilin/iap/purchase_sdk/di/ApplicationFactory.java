package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppContextModule appModule;

  private ApplicationFactory(AppContextModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Application get() {
    return provideApplication(appModule);
  }

  public static ApplicationFactory create(AppContextModule appModule) {
    return new ApplicationFactory(appModule);
  }

  /**
   * Static so the component can read the Application without a provider object. Throws
   * NullPointerException when the module's application field is null.
   */
  public static Application provideApplication(AppContextModule appModule) {
    return Preconditions.checkNotNull(appModule.application,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
