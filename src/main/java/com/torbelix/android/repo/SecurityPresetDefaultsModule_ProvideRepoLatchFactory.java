/*
 * Stateless Dagger factory for the unqualified, singleton-scoped RepoLatch made by
 * SecurityPresetDefaultsModule.
 */
package com.torbelix.android.repo;

import com.torbelix.android.repo.main.RepoLatch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.repo.RepoLatchFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideRepoLatchFactory implements Factory<RepoLatch> {
  @Override
  public RepoLatch get() {
    // Calls the module anew each time.
    return provideRepoLatch();
  }

  public static SecurityPresetDefaultsModule_ProvideRepoLatchFactory create() {
    // The factory has no state, so one shared instance from the holder is returned.
    return RepoLatchFactoryHolder.INSTANCE;
  }

  public static RepoLatch provideRepoLatch() {
    // Null from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideRepoLatch());
  }
}
