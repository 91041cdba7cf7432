/*
 * Builds DbBridge objects by calling its constructor directly with a Context, the
 * MainDatabaseAccessor and a CoroutineScope. Each of these is fetched fresh from its provider
 * whenever get() runs. Unlike the module-backed factories, no null check is applied, because a
 * constructor cannot return null.
 */
package com.torbelix.android.repo.logic;

import android.content.Context;

import com.torbelix.android.repo.main.MainDatabaseAccessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DbBridge_Factory implements Factory<DbBridge> {
  public final Provider<Context> contextProvider;

  public final Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public DbBridge_Factory(Provider<Context> contextProvider,
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.mainDatabaseAccessorProvider = mainDatabaseAccessorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public DbBridge get() {
    // Each call yields a new DbBridge, resolving context, accessor and scope in that order. The
    // Singleton scope recorded above is not enforced inside this class.
    return newInstance(contextProvider.get(), mainDatabaseAccessorProvider.get(), coroutineScopeProvider.get());
  }

  public static DbBridge_Factory create(Provider<Context> contextProvider,
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new DbBridge_Factory(contextProvider, mainDatabaseAccessorProvider, coroutineScopeProvider);
  }

  // Lets callers that already hold the three values construct DbBridge without going through
  // providers.
  public static DbBridge newInstance(Context context, MainDatabaseAccessor mainDatabaseAccessor,
      CoroutineScope coroutineScope) {
    return new DbBridge(context, mainDatabaseAccessor, coroutineScope);
  }
}
