/*
 * Assigns a LocalDatabase taken from a Dagger provider to the localDatabase field of an existing
 * BaseLocalDataSource, working as a Dagger MembersInjector.
 */
package com.velvilin.iap.purchase_sdk.domain.datasource.base;

import com.velvilin.iap.purchase_sdk.data.local.LocalDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalDatabaseMembersInjector implements MembersInjector<BaseLocalDataSource> {
  private final Provider<LocalDatabase> databaseProvider;

  public LocalDatabaseMembersInjector(Provider<LocalDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public void injectMembers(BaseLocalDataSource instance) {
    // The provider is asked for a database on every injectMembers call, and the static setter then
    // writes it into the instance.
    injectDatabase(instance, databaseProvider.get());
  }

  public static void injectDatabase(BaseLocalDataSource instance, LocalDatabase database) {
    instance.localDatabase = database;
  }
}
