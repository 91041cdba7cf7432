/*
 * Builds OnboardingViewModel instances for Dagger from five providers: a SavedStateHandle, the
 * browser sync manager, the global and preference property repositories, and the security scan
 * repository. create wraps the providers in a factory. get pulls one value from each provider on
 * every call and passes them to newInstance, which calls the constructor directly. The argument
 * order in these three methods matches the view model constructor, so adding or reordering a
 * dependency means changing all of them together.
 */
package com.torbelix.android.fragments.main.onboarding;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.repo.props.repository.GlobalPropsRepository;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.securityscanner.data.SecurityScanRepository;
import com.torbelix.android.sync.BrowserSyncManager;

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
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  // The providers are stored rather than their values, so each get resolves the dependencies
  // again; whether that yields new or shared objects depends on each provider's scope.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<BrowserSyncManager> browserSyncManagerProvider;

  public final Provider<GlobalPropsRepository> globalPropsRepositoryProvider;

  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<SecurityScanRepository> securityScanRepositoryProvider;

  public OnboardingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BrowserSyncManager> browserSyncManagerProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<SecurityScanRepository> securityScanRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.browserSyncManagerProvider = browserSyncManagerProvider;
    this.globalPropsRepositoryProvider = globalPropsRepositoryProvider;
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.securityScanRepositoryProvider = securityScanRepositoryProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // The providers are queried left to right in constructor order, and an exception from any of
    // them stops construction before the view model exists.
    return newInstance(savedStateHandleProvider.get(), browserSyncManagerProvider.get(), globalPropsRepositoryProvider.get(), prefPropsRepositoryProvider.get(), securityScanRepositoryProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BrowserSyncManager> browserSyncManagerProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<SecurityScanRepository> securityScanRepositoryProvider) {
    // The providers are stored as given with no null check; a null provider only fails when get
    // calls it.
    return new OnboardingViewModel_Factory(savedStateHandleProvider, browserSyncManagerProvider, globalPropsRepositoryProvider, prefPropsRepositoryProvider, securityScanRepositoryProvider);
  }

  // Skips the providers, so code that already holds the five dependencies can build the view model
  // without a factory instance.
  public static OnboardingViewModel newInstance(SavedStateHandle savedStateHandle,
      BrowserSyncManager browserSyncManager, GlobalPropsRepository globalPropsRepository,
      PrefPropsRepository prefPropsRepository, SecurityScanRepository securityScanRepository) {
    return new OnboardingViewModel(savedStateHandle, browserSyncManager, globalPropsRepository, prefPropsRepository, securityScanRepository);
  }
}
