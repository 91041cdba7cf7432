/*
 * Exposes the AppInitializer binding: it resolves an AppInfo and an AppSetup and returns what
 * AppModule.INSTANCE.provideAppInitializer builds from them.
 */
package com.avast.android.core.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded in metadata here; get() itself resolves both providers and
 * calls the module method on every invocation.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppInitializerFactory implements Factory<AppInitializer> {
  public final Provider<AppInfo> appInfoProvider;

  public final Provider<AppSetup> appSetupProvider;

  public AppModule_ProvideAppInitializerFactory(Provider<AppInfo> appInfoProvider,
      Provider<AppSetup> appSetupProvider) {
    this.appInfoProvider = appInfoProvider;
    this.appSetupProvider = appSetupProvider;
  }

  @Override
  public AppInitializer get() {
    return provideAppInitializer(appInfoProvider.get(), appSetupProvider.get());
  }

  public static AppModule_ProvideAppInitializerFactory create(
      Provider<AppInfo> appInfoProvider, Provider<AppSetup> appSetupProvider) {
    return new AppModule_ProvideAppInitializerFactory(appInfoProvider, appSetupProvider);
  }

  /**
   * Rejects a null from the module method with a NullPointerException, so callers only ever
   * receive a non-null AppInitializer.
   */
  public static AppInitializer provideAppInitializer(AppInfo appInfo, AppSetup appSetup) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppInitializer(appInfo, appSetup));
  }
}
