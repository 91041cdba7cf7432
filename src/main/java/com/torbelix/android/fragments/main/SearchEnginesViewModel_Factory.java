/*
 * Builds SearchEnginesViewModel instances. create wraps two providers, and each get call pulls one
 * value from both providers and passes them to newInstance, which calls the view model
 * constructor.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.repo.props.repository.PrefPropsRepository;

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
public final class SearchEnginesViewModel_Factory implements Factory<SearchEnginesViewModel> {
  public final Provider<SavedStateHandle> handleProvider;

  public final Provider<PrefPropsRepository> repositoryProvider;

  public SearchEnginesViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<PrefPropsRepository> repositoryProvider) {
    this.handleProvider = handleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchEnginesViewModel get() {
    // Providers are queried in constructor-argument order, handle first. Each get call asks both
    // providers again, so the factory keeps no instance of its own.
    return newInstance(handleProvider.get(), repositoryProvider.get());
  }

  public static SearchEnginesViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<PrefPropsRepository> repositoryProvider) {
    return new SearchEnginesViewModel_Factory(handleProvider, repositoryProvider);
  }

  public static SearchEnginesViewModel newInstance(SavedStateHandle handle,
      PrefPropsRepository repository) {
    return new SearchEnginesViewModel(handle, repository);
  }
}
