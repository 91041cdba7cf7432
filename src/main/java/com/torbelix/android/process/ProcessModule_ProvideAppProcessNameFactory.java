/*
 * Dagger factory supplying the singleton-scoped String qualified as ProcessName, taken from
 * ProcessModule.
 */
package com.torbelix.android.process;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.process.ProcessNameFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.avast.android.utils.app.ProcessName")
@DaggerGenerated
public final class ProcessModule_ProvideAppProcessNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideAppProcessName();
  }

  /**
   * The factory is stateless, so one shared instance from the holder is reused instead of a new
   * one.
   */
  public static ProcessModule_ProvideAppProcessNameFactory create() {
    return ProcessNameFactoryHolder.INSTANCE;
  }

  public static String provideAppProcessName() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ProcessModule.INSTANCE.provideAppProcessName());
  }
}
