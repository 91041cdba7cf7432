/*
 * Supplies the AntiTrackRepository binding; with no dependencies to resolve, get() delegates
 * straight to the static method, which takes the repository from AntiTrackModule.INSTANCE.
 */
package com.torbelix.android.antitrack;

import com.torbelix.android.antitrack.data.repository.AntiTrackRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.antitrack.AntiTrackRepositoryHolder;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AntiTrackModule_ProvideAntiTrackRepositoryFactory implements Factory<AntiTrackRepository> {
  @Override
  public AntiTrackRepository get() {
    return provideAntiTrackRepository();
  }

  public static AntiTrackModule_ProvideAntiTrackRepositoryFactory create() {
    // Returns the factory held in AntiTrackRepositoryHolder.INSTANCE instead of building one.
    return AntiTrackRepositoryHolder.INSTANCE;
  }

  public static AntiTrackRepository provideAntiTrackRepository() {
    // A null repository from the module throws a NullPointerException here, before any caller
    // receives it.
    return Preconditions.checkNotNullFromProvides(AntiTrackModule.INSTANCE.provideAntiTrackRepository());
  }
}
