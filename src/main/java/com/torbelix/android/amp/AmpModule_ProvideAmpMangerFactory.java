/*
 * Dagger factory for the singleton-scoped AmpWorkManager: get and the static provide method both
 * call AmpModule.INSTANCE.provideAmpManger, and create hands out the one shared factory held in
 * WorkManagerProvider.INSTANCE.
 */
package com.torbelix.android.amp;

import com.torbelix.android.amp.tiles.logic.AmpWorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.amp.WorkManagerProvider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class AmpModule_ProvideAmpMangerFactory implements Factory<AmpWorkManager> {
  @Override
  public AmpWorkManager get() {
    return provideAmpManger();
  }

  public static AmpModule_ProvideAmpMangerFactory create() {
    return WorkManagerProvider.INSTANCE;
  }

  public static AmpWorkManager provideAmpManger() {
    // Throws if the module returns null, so callers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(AmpModule.INSTANCE.provideAmpManger());
  }
}
