/*
 * Builds MediaVaultManagerEmpty objects for Dagger. It pulls an application Context and a
 * MetaFsManager from two providers and passes them to the class constructor. The @ScopeMetadata
 * names no scope, so nothing is cached here, and every get() call fetches both dependencies again
 * and returns a new instance.
 */
package com.torbelix.android.vault;

import android.content.Context;

import com.torbelix.android.metafs.data.MetaFsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MediaVaultManagerEmpty_Factory implements Factory<MediaVaultManagerEmpty> {
  public final Provider<Context> contextProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public MediaVaultManagerEmpty_Factory(Provider<Context> contextProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    this.contextProvider = contextProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
  }

  @Override
  public MediaVaultManagerEmpty get() {
    // Context is requested before MetaFsManager. Whether either object is shared depends only on
    // how the supplied providers are bound.
    return newInstance(contextProvider.get(), metaFsManagerProvider.get());
  }

  public static MediaVaultManagerEmpty_Factory create(Provider<Context> contextProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    return new MediaVaultManagerEmpty_Factory(contextProvider, metaFsManagerProvider);
  }

  public static MediaVaultManagerEmpty newInstance(Context context, MetaFsManager metaFsManager) {
    return new MediaVaultManagerEmpty(context, metaFsManager);
  }
}
