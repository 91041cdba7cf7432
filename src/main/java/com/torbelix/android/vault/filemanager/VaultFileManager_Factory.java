/*
 * Creates VaultFileManager instances from a Context, an AvScanRepository and a MetaFsManager, each
 * pulled from its provider on every get(). The binding is marked singleton. The empty qualifier
 * metadata means the Context is requested unqualified. The constructor takes the scan repository
 * before the metadata manager, unlike LocalFileManager.
 */
package com.torbelix.android.vault.filemanager;

import android.content.Context;

import com.torbelix.android.data.repository.AvScanRepository;
import com.torbelix.android.metafs.data.MetaFsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VaultFileManager_Factory implements Factory<VaultFileManager> {
  public final Provider<Context> contextProvider;

  public final Provider<AvScanRepository> avScanRepositoryProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public VaultFileManager_Factory(Provider<Context> contextProvider,
      Provider<AvScanRepository> avScanRepositoryProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    this.contextProvider = contextProvider;
    this.avScanRepositoryProvider = avScanRepositoryProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
  }

  @Override
  public VaultFileManager get() {
    // Resolves the providers in constructor order (Context, AvScanRepository, MetaFsManager);
    // swapping the last two here would not compile, since their types differ.
    return newInstance(contextProvider.get(), avScanRepositoryProvider.get(), metaFsManagerProvider.get());
  }

  public static VaultFileManager_Factory create(Provider<Context> contextProvider,
      Provider<AvScanRepository> avScanRepositoryProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    return new VaultFileManager_Factory(contextProvider, avScanRepositoryProvider, metaFsManagerProvider);
  }

  public static VaultFileManager newInstance(Context context, AvScanRepository avScanRepository,
      MetaFsManager metaFsManager) {
    // Direct constructor call for callers that already hold all three instances, in the same order
    // as get().
    return new VaultFileManager(context, avScanRepository, metaFsManager);
  }
}
