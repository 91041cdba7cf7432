/*
 * Creates DownloadFileManager instances from an application-qualified Context and a MetaFsManager,
 * pulling a value from each provider on every get(). The binding is marked singleton, but any
 * reuse of one instance comes from how the component wraps this factory, not from this class.
 */
package com.torbelix.android.vault.filemanager;

import android.content.Context;

import com.torbelix.android.metafs.data.MetaFsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DownloadFileManager_Factory implements Factory<DownloadFileManager> {
  public final Provider<Context> contextProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public DownloadFileManager_Factory(Provider<Context> contextProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    this.contextProvider = contextProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
  }

  @Override
  public DownloadFileManager get() {
    // Both providers are resolved on each call, Context first, matching the constructor.
    return newInstance(contextProvider.get(), metaFsManagerProvider.get());
  }

  public static DownloadFileManager_Factory create(Provider<Context> contextProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    return new DownloadFileManager_Factory(contextProvider, metaFsManagerProvider);
  }

  /**
   * Direct constructor call for callers that already hold both dependencies.
   */
  public static DownloadFileManager newInstance(Context context, MetaFsManager metaFsManager) {
    return new DownloadFileManager(context, metaFsManager);
  }
}
