/*
 * Supplies an ExoRepository by passing a MetaFsManager and an ExoPlayer to
 * ViewerModule.INSTANCE.provideExoRepository. The player type is the one
 * ViewerModule_ProvidePlayerFactory builds. Both bindings carry the ViewModelScoped scope, which
 * is recorded here as metadata only, so this class itself calls the module on every get().
 */
package com.torbelix.android.vault.domain.module;

import androidx.media3.exoplayer.ExoPlayer;

import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.vault.domain.repository.viewer.ExoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ViewerModule_ProvideExoRepositoryFactory implements Factory<ExoRepository> {
  public final Provider<MetaFsManager> metaFsManagerProvider;

  public final Provider<ExoPlayer> exoPlayerProvider;

  public ViewerModule_ProvideExoRepositoryFactory(Provider<MetaFsManager> metaFsManagerProvider,
      Provider<ExoPlayer> exoPlayerProvider) {
    this.metaFsManagerProvider = metaFsManagerProvider;
    this.exoPlayerProvider = exoPlayerProvider;
  }

  @Override
  public ExoRepository get() {
    // MetaFsManager is fetched before ExoPlayer. Which player instance arrives depends entirely on
    // how exoPlayerProvider is bound.
    return provideExoRepository(metaFsManagerProvider.get(), exoPlayerProvider.get());
  }

  public static ViewerModule_ProvideExoRepositoryFactory create(
      Provider<MetaFsManager> metaFsManagerProvider, Provider<ExoPlayer> exoPlayerProvider) {
    return new ViewerModule_ProvideExoRepositoryFactory(metaFsManagerProvider, exoPlayerProvider);
  }

  public static ExoRepository provideExoRepository(MetaFsManager metaFsManager, ExoPlayer exoPlayer) {
    // A null repository from the module triggers a NullPointerException in
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ViewerModule.INSTANCE.provideExoRepository(metaFsManager, exoPlayer));
  }
}
