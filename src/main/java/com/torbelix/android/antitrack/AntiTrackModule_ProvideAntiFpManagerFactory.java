/*
 * Supplies the AntiFpManager binding by delegating to
 * AntiTrackModule.INSTANCE.provideAntiFpManager; the factory takes no inputs, so get() and the
 * static method do the same work.
 */
package com.torbelix.android.antitrack;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.antitrack.AntiFpManagerHolder;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AntiTrackModule_ProvideAntiFpManagerFactory implements Factory<AntiFpManager> {
  @Override
  public AntiFpManager get() {
    return provideAntiFpManager();
  }

  public static AntiTrackModule_ProvideAntiFpManagerFactory create() {
    // No new factory is built; every call returns the instance held in
    // AntiFpManagerHolder.INSTANCE.
    return AntiFpManagerHolder.INSTANCE;
  }

  public static AntiFpManager provideAntiFpManager() {
    return Preconditions.checkNotNullFromProvides(AntiTrackModule.INSTANCE.provideAntiFpManager());
  }
}
