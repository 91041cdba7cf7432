/*
 * Fills the injected fields of a SplashFragment after it has been constructed: injectMembers pulls
 * one value from each of four providers and writes it into the fragment. The context and analytics
 * manager go through the TrackedFragment injector, so those inherited fields are set first,
 * followed by the two fields declared on SplashFragment. The static inject methods assign the
 * fields directly, so those fields must stay visible to this package.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;

import com.avast.android.core.app.AppInitializer;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.fragments.TrackedFragment_MembersInjector;
import com.torbelix.android.vpn.FastestManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  public final Provider<Context> contextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<FastestManager> fastestManagerProvider;

  public final Provider<AppInitializer> appInitializerProvider;

  public SplashFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FastestManager> fastestManagerProvider,
      Provider<AppInitializer> appInitializerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.fastestManagerProvider = fastestManagerProvider;
    this.appInitializerProvider = appInitializerProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FastestManager> fastestManagerProvider,
      Provider<AppInitializer> appInitializerProvider) {
    return new SplashFragment_MembersInjector(contextProvider, analyticsManagerProvider, fastestManagerProvider, appInitializerProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // These two fields belong to TrackedFragment, so they are written through that type's injector
    // rather than directly; the two fragment-specific fields follow.
    TrackedFragment_MembersInjector.injectAppContext(instance, contextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectFastestManager(instance, fastestManagerProvider.get());
    injectAppInitializer(instance, appInitializerProvider.get());
  }

  @InjectedFieldSignature("com.torbelix.android.fragments.main.SplashFragment.fastestManager")
  public static void injectFastestManager(SplashFragment instance, FastestManager fastestManager) {
    instance.fastestManager = fastestManager;
  }

  @InjectedFieldSignature("com.torbelix.android.fragments.main.SplashFragment.appInitializer")
  public static void injectAppInitializer(SplashFragment instance, AppInitializer appInitializer) {
    instance.appInitializer = appInitializer;
  }
}
