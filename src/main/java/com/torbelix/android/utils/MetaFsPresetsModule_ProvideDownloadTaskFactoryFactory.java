/*
 * Yields the singleton-scoped DownloadTaskFactory by asking the held MetaFsPresetsModule for it
 * and rejecting a null result. get() forwards to the static provideDownloadTaskFactory, which a
 * caller can also use directly with any module instance.
 */
package com.torbelix.android.utils;

import com.torbelix.android.metafs.util.DownloadTaskFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MetaFsPresetsModule_ProvideDownloadTaskFactoryFactory implements Factory<DownloadTaskFactory> {
  /**
   * The module whose provideDownloadTaskFactory() creates the value; this binding needs no other
   * dependency.
   */
  public final MetaFsPresetsModule module;

  public MetaFsPresetsModule_ProvideDownloadTaskFactoryFactory(MetaFsPresetsModule module) {
    this.module = module;
  }

  @Override
  public DownloadTaskFactory get() {
    // The module is called again on every get(), because this class keeps no cached value of its
    // own.
    return provideDownloadTaskFactory(module);
  }

  public static MetaFsPresetsModule_ProvideDownloadTaskFactoryFactory create(
      MetaFsPresetsModule module) {
    return new MetaFsPresetsModule_ProvideDownloadTaskFactoryFactory(module);
  }

  public static DownloadTaskFactory provideDownloadTaskFactory(MetaFsPresetsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadTaskFactory());
  }
}
