/*
 * Builds an OkHttp logging interceptor with the default logger and the BASIC level. Every get
 * makes a new interceptor, so the DoubleCheck wrapper in DaggerPurchaseComponent is what keeps a
 * single one per component, and that one goes to OkHttpClientFactory.
 */
package com.velvilin.iap.purchase_sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule networkModule;

  private HttpLoggingInterceptorFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Logs request lines and response codes; headers and bodies are not logged.
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
    interceptor.level(HttpLoggingInterceptor.Level.BASIC);
    return Preconditions.checkNotNull(interceptor,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpLoggingInterceptorFactory create(NetworkModule networkModule) {
    return new HttpLoggingInterceptorFactory(networkModule);
  }
}
