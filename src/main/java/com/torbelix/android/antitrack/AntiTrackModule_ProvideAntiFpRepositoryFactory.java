/*
 * Supplies the AntiFpRepository binding; the factory has no dependencies of its own, so get()
 * simply calls the static provider method, which asks AntiTrackModule.INSTANCE for the repository.
 */
package com.torbelix.android.antitrack;

import com.torbelix.android.antitrack.data.repository.AntiFpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.torbelix.android.antitrack.AntiFpRepositoryHolder;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AntiTrackModule_ProvideAntiFpRepositoryFactory implements Factory<AntiFpRepository> {
  @Override
  public AntiFpRepository get() {
    return provideAntiFpRepository();
  }

  public static AntiTrackModule_ProvideAntiFpRepositoryFactory create() {
    // Returns the factory kept in AntiFpRepositoryHolder.INSTANCE instead of constructing one.
    return AntiFpRepositoryHolder.INSTANCE;
  }

  public static AntiFpRepository provideAntiFpRepository() {
    // A null result from the module throws here.
    return Preconditions.checkNotNullFromProvides(AntiTrackModule.INSTANCE.provideAntiFpRepository());
  }
}
