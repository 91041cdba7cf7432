/*
 * Builds PrefPropsViewModel from a single PrefPropsRepository provider, with no SavedStateHandle
 * involved. get resolves the provider on every call and passes the repository to newInstance. Each
 * call therefore creates a new view model, while the provider's scope decides whether the
 * repository is shared.
 */
package com.torbelix.android.fragments.main;

import com.torbelix.android.repo.props.repository.PrefPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrefPropsViewModel_Factory implements Factory<PrefPropsViewModel> {
  public final Provider<PrefPropsRepository> repositoryProvider;

  public PrefPropsViewModel_Factory(Provider<PrefPropsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrefPropsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PrefPropsViewModel_Factory create(
      Provider<PrefPropsRepository> repositoryProvider) {
    return new PrefPropsViewModel_Factory(repositoryProvider);
  }

  /**
   * Creates the view model directly from a resolved repository. get delegates here.
   */
  public static PrefPropsViewModel newInstance(PrefPropsRepository repository) {
    return new PrefPropsViewModel(repository);
  }
}
