/*
 * Supplies the AntiTrackManager binding by forwarding each request to
 * AntiTrackModule.INSTANCE.provideAntiTrackManager; there are no providers to resolve first.
 */
package com.torbelix.android.antitrack;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.antitrack.AntiTrackManagerHolder;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AntiTrackModule_ProvideAntiTrackManagerFactory implements Factory<AntiTrackManager> {
  @Override
  public AntiTrackManager get() {
    return provideAntiTrackManager();
  }

  public static AntiTrackModule_ProvideAntiTrackManagerFactory create() {
    // The factory object itself comes from AntiTrackManagerHolder.INSTANCE, so create() allocates
    // nothing.
    return AntiTrackManagerHolder.INSTANCE;
  }

  public static AntiTrackManager provideAntiTrackManager() {
    return Preconditions.checkNotNullFromProvides(AntiTrackModule.INSTANCE.provideAntiTrackManager());
  }
}
