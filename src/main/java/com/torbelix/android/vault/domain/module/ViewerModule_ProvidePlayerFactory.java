/*
 * Supplies the ExoPlayer type that ViewerModule_ProvideExoRepositoryFactory consumes, by passing
 * an application Context to ViewerModule.INSTANCE.providePlayer. It is the only factory in this
 * package with a single dependency. The ViewModelScoped scope is metadata here, and each get()
 * asks the module for a player again.
 */
package com.torbelix.android.vault.domain.module;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ViewerModule_ProvidePlayerFactory implements Factory<ExoPlayer> {
  public final Provider<Context> contextProvider;

  public ViewerModule_ProvidePlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExoPlayer get() {
    return providePlayer(contextProvider.get());
  }

  public static ViewerModule_ProvidePlayerFactory create(Provider<Context> contextProvider) {
    return new ViewerModule_ProvidePlayerFactory(contextProvider);
  }

  public static ExoPlayer providePlayer(Context context) {
    // A null player from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(ViewerModule.INSTANCE.providePlayer(context));
  }
}
