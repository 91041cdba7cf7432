/*
 * Supplies the MediaVaultManager interface type by delegating to
 * MediaVaultManagerModule.INSTANCE.provideMediaVaultManager with an application Context and a
 * MetaFsManager, so the module method, not this class, decides which implementation is returned.
 * The Singleton scope is only recorded as metadata. get() itself calls the module every time, and
 * any single-instance caching has to be applied around this factory.
 */
package com.torbelix.android.vault;

import android.content.Context;

import com.torbelix.android.metafs.data.MetaFsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MediaVaultManagerModule_ProvideMediaVaultManagerFactory implements Factory<MediaVaultManager> {
  public final Provider<Context> contextProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public MediaVaultManagerModule_ProvideMediaVaultManagerFactory(
      Provider<Context> contextProvider, Provider<MetaFsManager> metaFsManagerProvider) {
    this.contextProvider = contextProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
  }

  @Override
  public MediaVaultManager get() {
    return provideMediaVaultManager(contextProvider.get(), metaFsManagerProvider.get());
  }

  public static MediaVaultManagerModule_ProvideMediaVaultManagerFactory create(
      Provider<Context> contextProvider, Provider<MetaFsManager> metaFsManagerProvider) {
    return new MediaVaultManagerModule_ProvideMediaVaultManagerFactory(contextProvider, metaFsManagerProvider);
  }

  public static MediaVaultManager provideMediaVaultManager(Context context,
      MetaFsManager metaFsManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null manager fails here rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(MediaVaultManagerModule.INSTANCE.provideMediaVaultManager(context, metaFsManager));
  }
}
