/*
 * Creates PasswordManagerViewModel for Dagger from providers of a SavedStateHandle, the preference
 * property repository and the analytics manager. create wraps the three providers in a factory,
 * get resolves each provider on every call, and newInstance calls the constructor with the
 * results. The parameter order is the same in all three methods and in the constructor, so a
 * change to the view model's dependencies has to be mirrored in each of them.
 */
package com.torbelix.android.fragments.main.passwordmanager;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.analytics.AnalyticsManager;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PasswordManagerViewModel_Factory implements Factory<PasswordManagerViewModel> {
  // The providers are kept instead of resolved values, so every get asks them again; whether the
  // objects are shared depends on each provider's binding.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public PasswordManagerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PasswordManagerViewModel get() {
    // The providers are resolved in constructor order, so an exception from an earlier provider
    // means the later ones are never called.
    return newInstance(savedStateHandleProvider.get(), prefPropsRepositoryProvider.get(), analyticsManagerProvider.get());
  }

  public static PasswordManagerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PasswordManagerViewModel_Factory(savedStateHandleProvider, prefPropsRepositoryProvider, analyticsManagerProvider);
  }

  // Lets code that already has the three dependencies construct the view model without going
  // through providers.
  public static PasswordManagerViewModel newInstance(SavedStateHandle savedStateHandle,
      PrefPropsRepository prefPropsRepository, AnalyticsManager analyticsManager) {
    return new PasswordManagerViewModel(savedStateHandle, prefPropsRepository, analyticsManager);
  }
}
