/*
 * Supplies the dispatcher returned by DispatcherModule's IO provide method, either through a
 * factory object or by a static call, and fails with NullPointerException on null.
 */
package com.velvilin.iap.purchase_sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher();
  }

  public static CoroutineDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideCoroutineDispatcher() {
    return Preconditions.checkNotNull(DispatcherModule.INSTANCE.provideIoDispatcher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazily holds the one stateless factory that create returns to every caller.
   */
  static final class InstanceHolder {
    private static final CoroutineDispatcherFactory INSTANCE = new CoroutineDispatcherFactory();
  }
}
