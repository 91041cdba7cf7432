/*
 * Dagger factory supplying a singleton-scoped Boolean qualified as IsAppProcess, computed by
 * ProcessModule.
 */
package com.torbelix.android.process;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.process.IsAppProcessFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.avast.android.utils.app.IsAppProcess")
@DaggerGenerated
public final class ProcessModule_ProvideIsAppProcessFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provideIsAppProcess is autoboxed here; a primitive can never be null, so
    // no null check is made.
    return provideIsAppProcess();
  }

  public static ProcessModule_ProvideIsAppProcessFactory create() {
    // Shared stateless instance.
    return IsAppProcessFactoryHolder.INSTANCE;
  }

  public static boolean provideIsAppProcess() {
    return ProcessModule.INSTANCE.provideIsAppProcess();
  }
}
