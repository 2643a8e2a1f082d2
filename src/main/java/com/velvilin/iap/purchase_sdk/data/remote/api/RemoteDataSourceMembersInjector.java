/*
 * Assigns an ApiService taken from a Dagger provider to the api field of an ApiClient that already
 * exists.
 */
package com.velvilin.iap.purchase_sdk.data.remote.api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteDataSourceMembersInjector implements MembersInjector<ApiClient> {
  private final Provider<ApiService> dataSourceProvider;

  public RemoteDataSourceMembersInjector(Provider<ApiService> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(ApiClient instance) {
    injectDataSource(instance, dataSourceProvider.get());
  }

  /**
   * Static so a caller that already holds a service can set it without a provider.
   */
  public static void injectDataSource(ApiClient instance, ApiService dataSource) {
    instance.api = dataSource;
  }
}
