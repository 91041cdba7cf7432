/*
 * Builds MediaVaultManagerImpl objects by taking an application Context and a MetaFsManager from
 * injected providers and handing them to the constructor. These are the same two inputs that the
 * MediaVaultManagerEmpty factory uses. No scope is recorded, so each get() produces a fresh
 * instance.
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
    "KotlinInternalInJava"
})
public final class MediaVaultManagerImpl_Factory implements Factory<MediaVaultManagerImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public MediaVaultManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    this.contextProvider = contextProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
  }

  @Override
  public MediaVaultManagerImpl get() {
    return newInstance(contextProvider.get(), metaFsManagerProvider.get());
  }

  public static MediaVaultManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    return new MediaVaultManagerImpl_Factory(contextProvider, metaFsManagerProvider);
  }

  // This static entry skips the providers, so a caller that already holds both dependencies can
  // build an instance directly. get() also routes through it.
  public static MediaVaultManagerImpl newInstance(Context context, MetaFsManager metaFsManager) {
    return new MediaVaultManagerImpl(context, metaFsManager);
  }
}
