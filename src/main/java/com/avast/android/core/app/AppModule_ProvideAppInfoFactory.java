/*
 * Builds the AppInfo binding by resolving the application context, device id, app id and process
 * flag and forwarding them to AppModule.INSTANCE.provideAppInfo, rejecting a null result with a
 * NullPointerException.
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
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.avast.android.utils.app.DeviceId",
    "com.avast.android.utils.app.AppId",
    "com.avast.android.utils.app.IsAppProcess"
})
@DaggerGenerated
public final class AppModule_ProvideAppInfoFactory implements Factory<AppInfo> {
  public final Provider<Context> contextProvider;

  // Both id providers have the type Provider<String>, and only their qualifiers in the metadata
  // tell them apart, so the device id and the app id must keep this order through the constructor,
  // create and provideAppInfo.
  public final Provider<String> deviceIdProvider;

  public final Provider<String> appIdProvider;

  public final Provider<Boolean> isAppProcessProvider;

  public AppModule_ProvideAppInfoFactory(Provider<Context> contextProvider,
      Provider<String> deviceIdProvider, Provider<String> appIdProvider,
      Provider<Boolean> isAppProcessProvider) {
    this.contextProvider = contextProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.appIdProvider = appIdProvider;
    this.isAppProcessProvider = isAppProcessProvider;
  }

  @Override
  public AppInfo get() {
    // The Boolean from isAppProcessProvider is unboxed into the primitive parameter, so that
    // provider must not yield null.
    return provideAppInfo(contextProvider.get(), deviceIdProvider.get(), appIdProvider.get(), isAppProcessProvider.get());
  }

  public static AppModule_ProvideAppInfoFactory create(Provider<Context> contextProvider,
      Provider<String> deviceIdProvider, Provider<String> appIdProvider,
      Provider<Boolean> isAppProcessProvider) {
    return new AppModule_ProvideAppInfoFactory(contextProvider, deviceIdProvider, appIdProvider, isAppProcessProvider);
  }

  public static AppInfo provideAppInfo(Context context, String deviceId, String appId,
      boolean isAppProcess) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppInfo(context, deviceId, appId, isAppProcess));
  }
}
