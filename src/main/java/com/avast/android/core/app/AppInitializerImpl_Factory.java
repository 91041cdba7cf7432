/*
 * Supplies AppInitializerImpl instances for the dependency graph by pulling an AppInfo and an
 * AppSetup from its two providers and passing them to the constructor.
 */
package com.avast.android.core.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppInitializerImpl_Factory implements Factory<AppInitializerImpl> {
  public final Provider<AppInfo> appInfoProvider;

  public final Provider<AppSetup> appSetupProvider;

  public AppInitializerImpl_Factory(Provider<AppInfo> appInfoProvider,
      Provider<AppSetup> appSetupProvider) {
    this.appInfoProvider = appInfoProvider;
    this.appSetupProvider = appSetupProvider;
  }

  /**
   * Each get() resolves both providers again and constructs a fresh AppInitializerImpl; nothing is
   * cached in this factory.
   */
  @Override
  public AppInitializerImpl get() {
    return newInstance(appInfoProvider.get(), appSetupProvider.get());
  }

  public static AppInitializerImpl_Factory create(Provider<AppInfo> appInfoProvider,
      Provider<AppSetup> appSetupProvider) {
    return new AppInitializerImpl_Factory(appInfoProvider, appSetupProvider);
  }

  /**
   * Takes already-resolved values, so callers that hold them can build an AppInitializerImpl
   * without any providers.
   */
  public static AppInitializerImpl newInstance(AppInfo appInfo, AppSetup appSetup) {
    return new AppInitializerImpl(appInfo, appSetup);
  }
}
