/*
 * Supplies the installation ID string, bound under the InstallationId qualifier, by reading it
 * through BrowserSyncModule from the global props repository. get fetches a repository from the
 * provider and delegates to provideInstallationId, which rejects a null result. create only wraps
 * the provider.
 */
package com.torbelix.android.jobs;

import com.torbelix.android.repo.props.repository.GlobalPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.main.InstallationId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrowserSyncModule_ProvideInstallationIdFactory implements Factory<String> {
  public final Provider<GlobalPropsRepository> globalPropsRepositoryProvider;

  public BrowserSyncModule_ProvideInstallationIdFactory(
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider) {
    this.globalPropsRepositoryProvider = globalPropsRepositoryProvider;
  }

  @Override
  public String get() {
    return provideInstallationId(globalPropsRepositoryProvider.get());
  }

  public static BrowserSyncModule_ProvideInstallationIdFactory create(
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider) {
    return new BrowserSyncModule_ProvideInstallationIdFactory(globalPropsRepositoryProvider);
  }

  public static String provideInstallationId(GlobalPropsRepository globalPropsRepository) {
    // A null ID from the module's provide method throws at this point instead of reaching code
    // that injects the string.
    return Preconditions.checkNotNullFromProvides(BrowserSyncModule.INSTANCE.provideInstallationId(globalPropsRepository));
  }
}
