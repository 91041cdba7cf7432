/*
 * Creates AppWidgetViewModel for Dagger from providers of the VPN feature manager, the analytics
 * manager and the app widget manager. create stores the providers in a factory, get resolves all
 * three per call, and newInstance passes them to the constructor in the same order. Any change to
 * the constructor's parameters must be mirrored in all three methods.
 */
package com.torbelix.android.fragments.main.settings;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.vpn.VpnFeatureManager;
import com.torbelix.android.widgets.AppWidgetManager;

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
public final class AppWidgetViewModel_Factory implements Factory<AppWidgetViewModel> {
  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  // This AppWidgetManager is the app's own class from its widgets package, as the import shows,
  // not the platform class of the same simple name.
  public final Provider<AppWidgetManager> appWidgetManagerProvider;

  public AppWidgetViewModel_Factory(Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider) {
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appWidgetManagerProvider = appWidgetManagerProvider;
  }

  @Override
  public AppWidgetViewModel get() {
    // Every call resolves the providers again in constructor order; an exception from one provider
    // leaves the later ones uncalled.
    return newInstance(vpnFeatureManagerProvider.get(), analyticsManagerProvider.get(), appWidgetManagerProvider.get());
  }

  public static AppWidgetViewModel_Factory create(
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider) {
    return new AppWidgetViewModel_Factory(vpnFeatureManagerProvider, analyticsManagerProvider, appWidgetManagerProvider);
  }

  // Builds the view model directly when the caller already holds all three dependencies.
  public static AppWidgetViewModel newInstance(VpnFeatureManager vpnFeatureManager,
      AnalyticsManager analyticsManager, AppWidgetManager appWidgetManager) {
    return new AppWidgetViewModel(vpnFeatureManager, analyticsManager, appWidgetManager);
  }
}
