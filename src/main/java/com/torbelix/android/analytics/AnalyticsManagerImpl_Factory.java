/*
 * Builds AnalyticsManagerImpl objects for dependency injection. The factory keeps five providers,
 * and each get() pulls one value from every provider and passes them to the class's constructor
 * through newInstance. The component obtains the factory through create(), and callers that
 * already hold the values can call newInstance directly and skip the providers.
 */
package com.torbelix.android.analytics;

import android.content.Context;

import com.avast.android.core.app.AppSetup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.analytics.AnalyticsSelector",
    "com.torbelix.android.analytics.AnalyticsUserId"
})
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsManagerImpl_Factory implements Factory<AnalyticsManagerImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<AppSetup> appSetupProvider;

  // Both String providers have the same type and are told apart only by the AnalyticsSelector and
  // AnalyticsUserId qualifiers. selectorProvider must therefore be wired to the selector binding
  // and userIdProvider to the user id binding, or the two values are silently swapped.
  public final Provider<String> selectorProvider;

  public final Provider<String> userIdProvider;

  public final Provider<RemoteConfigTracker> remoteConfigTrackerProvider;

  public AnalyticsManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<AppSetup> appSetupProvider, Provider<String> selectorProvider,
      Provider<String> userIdProvider, Provider<RemoteConfigTracker> remoteConfigTrackerProvider) {
    this.contextProvider = contextProvider;
    this.appSetupProvider = appSetupProvider;
    this.selectorProvider = selectorProvider;
    this.userIdProvider = userIdProvider;
    this.remoteConfigTrackerProvider = remoteConfigTrackerProvider;
  }

  @Override
  public AnalyticsManagerImpl get() {
    // Every call constructs a fresh instance, since the scope metadata is empty and nothing is
    // cached here; the providers are read in argument order, context first.
    return newInstance(contextProvider.get(), appSetupProvider.get(), selectorProvider.get(), userIdProvider.get(), remoteConfigTrackerProvider.get());
  }

  public static AnalyticsManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<AppSetup> appSetupProvider, Provider<String> selectorProvider,
      Provider<String> userIdProvider, Provider<RemoteConfigTracker> remoteConfigTrackerProvider) {
    return new AnalyticsManagerImpl_Factory(contextProvider, appSetupProvider, selectorProvider, userIdProvider, remoteConfigTrackerProvider);
  }

  public static AnalyticsManagerImpl newInstance(Context context, AppSetup appSetup,
      String selector, String userId, RemoteConfigTracker remoteConfigTracker) {
    return new AnalyticsManagerImpl(context, appSetup, selector, userId, remoteConfigTracker);
  }
}
