/*
 * Supplies a VaultFileManager by reading an application Context, an AvScanRepository and a
 * MetaFsManager from providers and passing them to
 * FileManagerModule.INSTANCE.provideVaultFileManager. Its inputs match those of the
 * LocalFileManager factory, and the FileManagerRepository factory takes both resulting types.
 * Nothing is cached here because no scope is recorded, so each get() runs the module method again.
 */
package com.torbelix.android.vault.domain.module;

import android.content.Context;

import com.torbelix.android.data.repository.AvScanRepository;
import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.vault.filemanager.VaultFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class FileManagerModule_ProvideVaultFileManagerFactory implements Factory<VaultFileManager> {
  // This is bound through the ApplicationContext qualifier named in @QualifierMetadata.
  public final Provider<Context> contextProvider;

  public final Provider<AvScanRepository> avScanRepositoryProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public FileManagerModule_ProvideVaultFileManagerFactory(Provider<Context> contextProvider,
      Provider<AvScanRepository> avScanRepositoryProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    this.contextProvider = contextProvider;
    this.avScanRepositoryProvider = avScanRepositoryProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
  }

  @Override
  public VaultFileManager get() {
    // All three providers are queried on each call, starting with Context.
    return provideVaultFileManager(contextProvider.get(), avScanRepositoryProvider.get(), metaFsManagerProvider.get());
  }

  public static FileManagerModule_ProvideVaultFileManagerFactory create(
      Provider<Context> contextProvider, Provider<AvScanRepository> avScanRepositoryProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    return new FileManagerModule_ProvideVaultFileManagerFactory(contextProvider, avScanRepositoryProvider, metaFsManagerProvider);
  }

  public static VaultFileManager provideVaultFileManager(Context context,
      AvScanRepository avScanRepository, MetaFsManager metaFsManager) {
    // checkNotNullFromProvides rejects a null from the module with a NullPointerException, so a
    // missing VaultFileManager surfaces here during injection.
    return Preconditions.checkNotNullFromProvides(FileManagerModule.INSTANCE.provideVaultFileManager(context, avScanRepository, metaFsManager));
  }
}
