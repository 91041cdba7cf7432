/*
 * Produces the AppSetup binding from a single AppInfo dependency by delegating to
 * AppModule.INSTANCE.provideAppSetup.
 */
package com.avast.android.core.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppSetupFactory implements Factory<AppSetup> {
  public final Provider<AppInfo> appInfoProvider;

  public AppModule_ProvideAppSetupFactory(Provider<AppInfo> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  /**
   * Resolves AppInfo anew on each call and repeats the module call; no result is kept in this
   * factory.
   */
  @Override
  public AppSetup get() {
    return provideAppSetup(appInfoProvider.get());
  }

  public static AppModule_ProvideAppSetupFactory create(Provider<AppInfo> appInfoProvider) {
    return new AppModule_ProvideAppSetupFactory(appInfoProvider);
  }

  /**
   * A null AppSetup from the module ends in a NullPointerException rather than being returned.
   */
  public static AppSetup provideAppSetup(AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppSetup(appInfo));
  }
}
