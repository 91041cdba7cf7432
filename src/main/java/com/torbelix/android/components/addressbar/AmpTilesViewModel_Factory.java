/*
 * Creates AmpTilesViewModel for Dagger. get() reads the qualified Context and the AmpRepository
 * from their providers and passes them to newInstance, which calls the constructor, so each get()
 * yields a new view model.
 */
package com.torbelix.android.components.addressbar;

import android.content.Context;

import com.torbelix.android.amp.tiles.data.repository.AmpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ApplicationContext qualifier means contextProvider supplies the application-level Context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AmpTilesViewModel_Factory implements Factory<AmpTilesViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<AmpRepository> ampRepositoryProvider;

  public AmpTilesViewModel_Factory(Provider<Context> contextProvider,
      Provider<AmpRepository> ampRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.ampRepositoryProvider = ampRepositoryProvider;
  }

  @Override
  public AmpTilesViewModel get() {
    return newInstance(contextProvider.get(), ampRepositoryProvider.get());
  }

  /**
   * This only stores the providers; their values are fetched later, once per get().
   */
  public static AmpTilesViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AmpRepository> ampRepositoryProvider) {
    return new AmpTilesViewModel_Factory(contextProvider, ampRepositoryProvider);
  }

  public static AmpTilesViewModel newInstance(Context context, AmpRepository ampRepository) {
    return new AmpTilesViewModel(context, ampRepository);
  }
}
