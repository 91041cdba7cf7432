/*
 * Resolves the application context and the process flag from providers and hands both to
 * AppModule.INSTANCE.provideAppId, returning its String as the value bound under the AppId
 * qualifier listed in the metadata.
 */
package com.avast.android.core.app;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.avast.android.utils.app.AppId",
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.avast.android.utils.app.IsAppProcess"
})
@DaggerGenerated
public final class AppModule_ProvideAppIdFactory implements Factory<String> {
  public final Provider<Context> contextProvider;

  public final Provider<Boolean> isAppProcessProvider;

  public AppModule_ProvideAppIdFactory(Provider<Context> contextProvider,
      Provider<Boolean> isAppProcessProvider) {
    this.contextProvider = contextProvider;
    this.isAppProcessProvider = isAppProcessProvider;
  }

  // Both providers are queried on every call and the module method runs again; this factory stores
  // no result.
  @Override
  public String get() {
    return provideAppId(contextProvider.get(), isAppProcessProvider.get());
  }

  public static AppModule_ProvideAppIdFactory create(Provider<Context> contextProvider,
      Provider<Boolean> isAppProcessProvider) {
    return new AppModule_ProvideAppIdFactory(contextProvider, isAppProcessProvider);
  }

  // A null from the module method is not passed on: checkNotNullFromProvides throws a
  // NullPointerException instead.
  public static String provideAppId(Context context, boolean isAppProcess) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppId(context, isAppProcess));
  }
}
