/*
 * Sets the two injected fields of a TrackedFragment, its application Context and its
 * AnalyticsManager, from a pair of providers. injectMembers takes one value from each provider and
 * hands it to the static setters, which write the fields directly. Subclass injectors in this
 * document call those same static setters to fill the inherited fields.
 */
package com.torbelix.android.fragments;

import android.content.Context;

import com.torbelix.android.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TrackedFragment_MembersInjector implements MembersInjector<TrackedFragment> {
  public final Provider<Context> appContextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public TrackedFragment_MembersInjector(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<TrackedFragment> create(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TrackedFragment_MembersInjector(appContextProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(TrackedFragment instance) {
    // Each provider is asked once per call, and appContext is written before analyticsManager.
    injectAppContext(instance, appContextProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * The qualifier marks which Context binding this setter expects. The setter does no checking and
   * stores whatever it is given, null included.
   */
  @ApplicationContext
  @InjectedFieldSignature("com.torbelix.android.fragments.TrackedFragment.appContext")
  public static void injectAppContext(TrackedFragment instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("com.torbelix.android.fragments.TrackedFragment.analyticsManager")
  public static void injectAnalyticsManager(TrackedFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
