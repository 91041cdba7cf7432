/*
 * Creates LocalFileManager instances from a Context, a MetaFsManager and an AvScanRepository. It
 * pulls each from its provider on every get() and passes them to the constructor in that order.
 * The binding is marked singleton. The qualifier metadata is empty, so this Context is requested
 * without the application-context qualifier that the factories beside it use.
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
public final class LocalFileManager_Factory implements Factory<LocalFileManager> {
  public final Provider<Context> contextProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public final Provider<AvScanRepository> avScanRepositoryProvider;

  public LocalFileManager_Factory(Provider<Context> contextProvider,
      Provider<MetaFsManager> metaFsManagerProvider,
      Provider<AvScanRepository> avScanRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
    this.avScanRepositoryProvider = avScanRepositoryProvider;
  }

  @Override
  public LocalFileManager get() {
    // All three providers are resolved on every call; reuse of one instance depends on how the
    // component wraps this factory.
    return newInstance(contextProvider.get(), metaFsManagerProvider.get(), avScanRepositoryProvider.get());
  }

  public static LocalFileManager_Factory create(Provider<Context> contextProvider,
      Provider<MetaFsManager> metaFsManagerProvider,
      Provider<AvScanRepository> avScanRepositoryProvider) {
    return new LocalFileManager_Factory(contextProvider, metaFsManagerProvider, avScanRepositoryProvider);
  }

  public static LocalFileManager newInstance(Context context, MetaFsManager metaFsManager,
      AvScanRepository avScanRepository) {
    // Parameter order here is Context, MetaFsManager, AvScanRepository; the vault file manager
    // factory takes the last two the other way round.
    return new LocalFileManager(context, metaFsManager, avScanRepository);
  }
}
