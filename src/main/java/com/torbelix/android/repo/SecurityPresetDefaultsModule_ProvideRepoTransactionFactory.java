/*
 * Stateless Dagger factory for the unqualified, singleton-scoped RepoTransaction produced by
 * SecurityPresetDefaultsModule.
 */
package com.torbelix.android.repo;

import com.torbelix.android.repo.main.RepoTransaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.repo.RepoTransactionFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideRepoTransactionFactory implements Factory<RepoTransaction> {
  @Override
  public RepoTransaction get() {
    // Each call asks the module again; reuse of a single instance comes from the component's
    // scoping.
    return provideRepoTransaction();
  }

  public static SecurityPresetDefaultsModule_ProvideRepoTransactionFactory create() {
    // Shared holder instance, as the factory carries no fields.
    return RepoTransactionFactoryHolder.INSTANCE;
  }

  public static RepoTransaction provideRepoTransaction() {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideRepoTransaction());
  }
}
