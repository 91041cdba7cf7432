/*
 * Builds LegacyRestApiImpl from a LegacyRepository and a RemoteRequestManager. No scope is
 * recorded, so every get constructs a new LegacyRestApiImpl. The repository it receives may still
 * be shared, depending on how that type is bound.
 */
package com.torbelix.android.legacy.api;

import com.torbelix.android.legacy.repo.LegacyRepository;
import com.torbelix.android.request.RemoteRequestManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LegacyRestApiImpl_Factory implements Factory<LegacyRestApiImpl> {
  public final Provider<LegacyRepository> repositoryProvider;

  public final Provider<RemoteRequestManager> managerProvider;

  public LegacyRestApiImpl_Factory(Provider<LegacyRepository> repositoryProvider,
      Provider<RemoteRequestManager> managerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public LegacyRestApiImpl get() {
    // The repository is resolved before the manager; if either provider throws, construction
    // stops.
    return newInstance(repositoryProvider.get(), managerProvider.get());
  }

  public static LegacyRestApiImpl_Factory create(Provider<LegacyRepository> repositoryProvider,
      Provider<RemoteRequestManager> managerProvider) {
    return new LegacyRestApiImpl_Factory(repositoryProvider, managerProvider);
  }

  // Static path for callers that already hold both values; arguments go to the constructor by
  // position.
  public static LegacyRestApiImpl newInstance(LegacyRepository repository,
      RemoteRequestManager manager) {
    return new LegacyRestApiImpl(repository, manager);
  }
}
