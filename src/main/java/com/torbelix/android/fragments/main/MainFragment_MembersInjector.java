/*
 * Injects dependencies into a MainFragment that already exists. injectMembers resolves each of the
 * four providers once per call. It passes the context and analytics manager to
 * TrackedFragment_MembersInjector's static setters, then writes zoneMimicManager and
 * appWidgetManager through this class's own static helpers. The helpers are public and static, so
 * other code can set the same fields without an instance of this injector.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.fragments.TrackedFragment_MembersInjector;
import com.torbelix.android.mimic.ZoneMimicManager;
import com.torbelix.android.widgets.AppWidgetManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  public final Provider<Context> appContextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<ZoneMimicManager> zoneMimicManagerProvider;

  public final Provider<AppWidgetManager> appWidgetManagerProvider;

  /**
   * Stores the providers without calling them. Resolution waits until injectMembers.
   */
  public MainFragment_MembersInjector(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ZoneMimicManager> zoneMimicManagerProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.zoneMimicManagerProvider = zoneMimicManagerProvider;
    this.appWidgetManagerProvider = appWidgetManagerProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ZoneMimicManager> zoneMimicManagerProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider) {
    return new MainFragment_MembersInjector(appContextProvider, analyticsManagerProvider, zoneMimicManagerProvider, appWidgetManagerProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Sets the TrackedFragment-side fields first, then MainFragment's own. Each provider's get
    // runs once per injection, and the provider's scope decides whether fragments share these
    // objects.
    TrackedFragment_MembersInjector.injectAppContext(instance, appContextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectZoneMimicManager(instance, zoneMimicManagerProvider.get());
    injectAppWidgetManager(instance, appWidgetManagerProvider.get());
  }

  /**
   * Direct field write, so the field must keep this name and stay reachable from this package. The
   * annotation records which field is targeted.
   */
  @InjectedFieldSignature("com.torbelix.android.fragments.main.MainFragment.zoneMimicManager")
  public static void injectZoneMimicManager(MainFragment instance, ZoneMimicManager zoneMimicManager) {
    instance.zoneMimicManager = zoneMimicManager;
  }

  /**
   * Same pattern for appWidgetManager. Replacing the field's type requires changing this parameter
   * type as well.
   */
  @InjectedFieldSignature("com.torbelix.android.fragments.main.MainFragment.appWidgetManager")
  public static void injectAppWidgetManager(MainFragment instance,
      AppWidgetManager appWidgetManager) {
    instance.appWidgetManager = appWidgetManager;
  }
}
