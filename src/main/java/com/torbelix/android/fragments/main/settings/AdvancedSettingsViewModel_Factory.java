/*
 * Creates AdvancedSettingsViewModel for Dagger from providers of the preference property
 * repository, the analytics manager and the MetaFs manager. create wraps the three providers, get
 * resolves them on every call, and newInstance calls the constructor with the resolved values. All
 * three methods use the constructor's parameter order, so a change to the view model's
 * dependencies must be made in each of them.
 */
package com.torbelix.android.fragments.main.settings;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.metafs.data.MetaFsManager;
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
public final class AdvancedSettingsViewModel_Factory implements Factory<AdvancedSettingsViewModel> {
  // Providers are kept rather than values, so each get resolves the dependencies again; sharing
  // between view models depends on each provider's scope.
  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public AdvancedSettingsViewModel_Factory(
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
  }

  @Override
  public AdvancedSettingsViewModel get() {
    // Resolution runs left to right, so an exception from one provider stops the call before the
    // later providers are asked.
    return newInstance(prefPropsRepositoryProvider.get(), analyticsManagerProvider.get(), metaFsManagerProvider.get());
  }

  public static AdvancedSettingsViewModel_Factory create(
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    return new AdvancedSettingsViewModel_Factory(prefPropsRepositoryProvider, analyticsManagerProvider, metaFsManagerProvider);
  }

  public static AdvancedSettingsViewModel newInstance(
      PrefPropsRepository prefPropsRepository, AnalyticsManager analyticsManager,
      MetaFsManager metaFsManager) {
    // Unlike some sibling view models, this one takes no SavedStateHandle, so nothing is restored
    // from saved state through this path.
    return new AdvancedSettingsViewModel(prefPropsRepository, analyticsManager, metaFsManager);
  }
}
