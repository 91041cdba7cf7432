/*
 * Creates ExoRepository instances from a MetaFsManager provider and an ExoPlayer provider,
 * resolving both on every get() and passing them to the constructor. The ViewModelScoped metadata
 * ties any sharing to the view model component; the factory itself keeps no instance.
 */
package com.torbelix.android.vault.domain.repository.viewer;

import androidx.media3.exoplayer.ExoPlayer;

import com.torbelix.android.metafs.data.MetaFsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class ExoRepository_Factory implements Factory<ExoRepository> {
  public final Provider<MetaFsManager> metaFsManagerProvider;

  public final Provider<ExoPlayer> exoPlayerProvider;

  public ExoRepository_Factory(Provider<MetaFsManager> metaFsManagerProvider,
      Provider<ExoPlayer> exoPlayerProvider) {
    this.metaFsManagerProvider = metaFsManagerProvider;
    this.exoPlayerProvider = exoPlayerProvider;
  }

  @Override
  public ExoRepository get() {
    // Each call takes a player from exoPlayerProvider, so whether two repositories share one
    // player depends on that provider's scope.
    return newInstance(metaFsManagerProvider.get(), exoPlayerProvider.get());
  }

  public static ExoRepository_Factory create(Provider<MetaFsManager> metaFsManagerProvider,
      Provider<ExoPlayer> exoPlayerProvider) {
    return new ExoRepository_Factory(metaFsManagerProvider, exoPlayerProvider);
  }

  public static ExoRepository newInstance(MetaFsManager metaFsManager, ExoPlayer exoPlayer) {
    return new ExoRepository(metaFsManager, exoPlayer);
  }
}
