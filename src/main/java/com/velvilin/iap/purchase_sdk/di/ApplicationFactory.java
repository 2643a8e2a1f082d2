/*
 * Hands out the Application held by an AppContextModule, either through a Factory object the
 * component keeps as a provider or through a static call its inject methods make directly.
 */
package com.velvilin.iap.purchase_sdk.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppContextModule appContextModule;

  private ApplicationFactory(AppContextModule appContextModule) {
    this.appContextModule = appContextModule;
  }

  @Override
  public Application get() {
    return provideApplication(appContextModule);
  }

  public static ApplicationFactory create(AppContextModule appContextModule) {
    return new ApplicationFactory(appContextModule);
  }

  public static Application provideApplication(AppContextModule appContextModule) {
    // Reads the module field on each call; a null application throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(appContextModule.application,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
