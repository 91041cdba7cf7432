/*
 * Supplies GlobalPropsViewModel instances as a Dagger Factory. Each get asks the held provider for
 * a GlobalPropsRepository and passes it to newInstance, so every call returns a new view model.
 */
package com.torbelix.android.fragments.main;

import com.torbelix.android.repo.props.repository.GlobalPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GlobalPropsViewModel_Factory implements Factory<GlobalPropsViewModel> {
  public final Provider<GlobalPropsRepository> provider;

  public GlobalPropsViewModel_Factory(Provider<GlobalPropsRepository> provider) {
    this.provider = provider;
  }

  @Override
  public GlobalPropsViewModel get() {
    // The repository is fetched on each get rather than in the constructor, so it is resolved only
    // when a view model is actually requested.
    return newInstance(provider.get());
  }

  public static GlobalPropsViewModel_Factory create(Provider<GlobalPropsRepository> provider) {
    return new GlobalPropsViewModel_Factory(provider);
  }

  /**
   * Static entry point that builds the view model from a repository the caller already has, with
   * no provider involved.
   */
  public static GlobalPropsViewModel newInstance(GlobalPropsRepository repository) {
    return new GlobalPropsViewModel(repository);
  }
}
