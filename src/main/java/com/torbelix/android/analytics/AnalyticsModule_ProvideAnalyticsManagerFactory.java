/*
 * Exposes the AnalyticsManager that the analytics module's provideAnalyticsManager method
 * supplies, so the dependency graph can request it like any other factory. get() reads the
 * context, setup, selector, user id and remote config tracker providers and hands the values to
 * the static provideAnalyticsManager. That method forwards them to AnalyticsModule.INSTANCE and
 * rejects a null result.
 */
package com.torbelix.android.analytics;

import android.content.Context;

import com.avast.android.core.app.AppSetup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here as metadata; get() keeps no cached result, so each
 * call reaches the module method again.
 */
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.analytics.AnalyticsSelector",
    "com.torbelix.android.analytics.AnalyticsUserId"
})
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  public final Provider<Context> contextProvider;

  public final Provider<AppSetup> appSetupProvider;

  public final Provider<String> selectorProvider;

  public final Provider<String> userIdProvider;

  public final Provider<RemoteConfigTracker> remoteConfigTrackerProvider;

  public AnalyticsModule_ProvideAnalyticsManagerFactory(Provider<Context> contextProvider,
      Provider<AppSetup> appSetupProvider, Provider<String> selectorProvider,
      Provider<String> userIdProvider, Provider<RemoteConfigTracker> remoteConfigTrackerProvider) {
    this.contextProvider = contextProvider;
    this.appSetupProvider = appSetupProvider;
    this.selectorProvider = selectorProvider;
    this.userIdProvider = userIdProvider;
    this.remoteConfigTrackerProvider = remoteConfigTrackerProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The arguments must stay in the module method's parameter order; because selector and user id
    // share the String type, swapping them would still compile.
    return provideAnalyticsManager(contextProvider.get(), appSetupProvider.get(), selectorProvider.get(), userIdProvider.get(), remoteConfigTrackerProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsManagerFactory create(
      Provider<Context> contextProvider, Provider<AppSetup> appSetupProvider,
      Provider<String> selectorProvider, Provider<String> userIdProvider,
      Provider<RemoteConfigTracker> remoteConfigTrackerProvider) {
    return new AnalyticsModule_ProvideAnalyticsManagerFactory(contextProvider, appSetupProvider, selectorProvider, userIdProvider, remoteConfigTrackerProvider);
  }

  public static AnalyticsManager provideAnalyticsManager(Context context, AppSetup appSetup,
      String selector, String userId, RemoteConfigTracker remoteConfigTracker) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing manager fails here rather than later at its point of use.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsManager(context, appSetup, selector, userId, remoteConfigTracker));
  }
}
