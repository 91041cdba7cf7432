/*
 * Produces the String bound under the DeviceId qualifier by resolving the application context and
 * the process flag and passing them to AppModule.INSTANCE.provideDeviceId.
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
    "com.avast.android.utils.app.DeviceId",
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.avast.android.utils.app.IsAppProcess"
})
@DaggerGenerated
public final class AppModule_ProvideDeviceIdFactory implements Factory<String> {
  public final Provider<Context> contextProvider;

  // Its Boolean is unboxed when passed to provideDeviceId, so this provider must not yield null.
  public final Provider<Boolean> isAppProcessProvider;

  public AppModule_ProvideDeviceIdFactory(Provider<Context> contextProvider,
      Provider<Boolean> isAppProcessProvider) {
    this.contextProvider = contextProvider;
    this.isAppProcessProvider = isAppProcessProvider;
  }

  // Each call queries both providers and reruns the module method; this factory holds no computed
  // id.
  @Override
  public String get() {
    return provideDeviceId(contextProvider.get(), isAppProcessProvider.get());
  }

  public static AppModule_ProvideDeviceIdFactory create(Provider<Context> contextProvider,
      Provider<Boolean> isAppProcessProvider) {
    return new AppModule_ProvideDeviceIdFactory(contextProvider, isAppProcessProvider);
  }

  // checkNotNullFromProvides turns a null id from the module into a NullPointerException.
  public static String provideDeviceId(Context context, boolean isAppProcess) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceId(context, isAppProcess));
  }
}
