/*
 * Creates MainDatabaseAccessor objects straight from its constructor. It takes a Context and a
 * RepoKeyProvider, both resolved from providers at each get() call.
 */
package com.torbelix.android.repo.main;

import android.content.Context;

import com.torbelix.android.repo.RepoKeyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDatabaseAccessor_Factory implements Factory<MainDatabaseAccessor> {
  public final Provider<Context> contextProvider;

  // Unlike the other fields, this one lacks the Provider suffix in its name, yet it holds a
  // Provider. Calling get() on it is needed to reach the RepoKeyProvider itself.
  public final Provider<RepoKeyProvider> repoKeyProvider;

  public MainDatabaseAccessor_Factory(Provider<Context> contextProvider,
      Provider<RepoKeyProvider> repoKeyProvider) {
    this.contextProvider = contextProvider;
    this.repoKeyProvider = repoKeyProvider;
  }

  @Override
  public MainDatabaseAccessor get() {
    return newInstance(contextProvider.get(), repoKeyProvider.get());
  }

  public static MainDatabaseAccessor_Factory create(Provider<Context> contextProvider,
      Provider<RepoKeyProvider> repoKeyProvider) {
    return new MainDatabaseAccessor_Factory(contextProvider, repoKeyProvider);
  }

  // No null check is applied here, since the result comes from a constructor call rather than a
  // module method.
  public static MainDatabaseAccessor newInstance(Context context, RepoKeyProvider repoKeyProvider) {
    return new MainDatabaseAccessor(context, repoKeyProvider);
  }
}
