/*
 * Builds the MainDatabaseAccessor that the other factories here consume, from an application
 * Context and a char[] key obtained from two providers and passed to MainDaoModule's
 * provideMainDatabaseAccessor method. The three qualifiers in the metadata cover the result and
 * its two inputs.
 */
package com.torbelix.android.repo.main.dao;

import android.content.Context;

import com.torbelix.android.repo.main.MainDatabaseAccessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.torbelix.android.repo.main.dao.MainDaoModule.MainDbAccessor",
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.annotations.DbKey"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainDaoModule_ProvideMainDatabaseAccessorFactory implements Factory<MainDatabaseAccessor> {
  public final Provider<Context> contextProvider;

  // Supplies the key array under the DbKey qualifier; it is requested only when get runs.
  public final Provider<char[]> keyProvider;

  public MainDaoModule_ProvideMainDatabaseAccessorFactory(Provider<Context> contextProvider,
      Provider<char[]> keyProvider) {
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public MainDatabaseAccessor get() {
    // Context is read before key, following Java's left-to-right argument evaluation, and both are
    // fetched anew on each call.
    return provideMainDatabaseAccessor(contextProvider.get(), keyProvider.get());
  }

  public static MainDaoModule_ProvideMainDatabaseAccessorFactory create(
      Provider<Context> contextProvider, Provider<char[]> keyProvider) {
    return new MainDaoModule_ProvideMainDatabaseAccessorFactory(contextProvider, keyProvider);
  }

  public static MainDatabaseAccessor provideMainDatabaseAccessor(Context context, char[] key) {
    // A null accessor from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.provideMainDatabaseAccessor(context, key));
  }
}
