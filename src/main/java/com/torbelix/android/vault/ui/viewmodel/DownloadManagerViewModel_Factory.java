/*
 * Builds DownloadManagerViewModel from five providers, one per constructor argument. Each get call
 * pulls a value from every provider in constructor order and hands them to newInstance, which is
 * the one place that calls the constructor. create is the static way to make a factory. A change
 * to the view model's constructor must be mirrored here in the fields, both static parameter lists
 * and the argument order.
 */
package com.torbelix.android.vault.ui.viewmodel;

import com.torbelix.android.metafs.repo.MetaFsRepository;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.vault.MediaVaultManager;
import com.torbelix.android.vault.domain.repository.FileManagerRepository;
import com.torbelix.android.vault.filemanager.DownloadFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadManagerViewModel_Factory implements Factory<DownloadManagerViewModel> {
   /**
    * Providers are kept rather than their values, so whether get sees a shared or fresh dependency
    * depends on how each provider is scoped.
    */
   public final Provider<MediaVaultManager> mediaVaultManagerProvider;
   public final Provider<MetaFsRepository> metaFsRepositoryProvider;
   public final Provider<DownloadFileManager> downloadFileManagerProvider;
   public final Provider<FileManagerRepository> fileManagerRepositoryProvider;
   public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

   public DownloadManagerViewModel_Factory(Provider<MediaVaultManager> mediaVaultManagerProvider,
       Provider<MetaFsRepository> metaFsRepositoryProvider,
       Provider<DownloadFileManager> downloadFileManagerProvider,
       Provider<FileManagerRepository> fileManagerRepositoryProvider,
       Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
      this.mediaVaultManagerProvider = mediaVaultManagerProvider;
      this.metaFsRepositoryProvider = metaFsRepositoryProvider;
      this.downloadFileManagerProvider = downloadFileManagerProvider;
      this.fileManagerRepositoryProvider = fileManagerRepositoryProvider;
      this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
   }

   @Override
   public DownloadManagerViewModel get() {
      // Argument order must match newInstance: vault manager, metafs repository, download file
      // manager, file manager repository, prefs repository; a new view model is built on every
      // call.
      return newInstance(mediaVaultManagerProvider.get(), metaFsRepositoryProvider.get(), downloadFileManagerProvider.get(), fileManagerRepositoryProvider.get(), prefPropsRepositoryProvider.get());
   }

   public static DownloadManagerViewModel_Factory create(
       Provider<MediaVaultManager> mediaVaultManagerProvider,
       Provider<MetaFsRepository> metaFsRepositoryProvider,
       Provider<DownloadFileManager> downloadFileManagerProvider,
       Provider<FileManagerRepository> fileManagerRepositoryProvider,
       Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
    // Returns a new factory each call; nothing is cached here.
    return new DownloadManagerViewModel_Factory(mediaVaultManagerProvider, metaFsRepositoryProvider, downloadFileManagerProvider, fileManagerRepositoryProvider, prefPropsRepositoryProvider);
   }

   public static DownloadManagerViewModel newInstance(MediaVaultManager mediaVaultManager,
       MetaFsRepository metaFsRepository, DownloadFileManager downloadFileManager,
       FileManagerRepository fileManagerRepository, PrefPropsRepository prefPropsRepository) {
    // Takes ready values instead of providers, so a caller holding the dependencies can build the
    // view model without a factory.
    return new DownloadManagerViewModel(mediaVaultManager, metaFsRepository, downloadFileManager, fileManagerRepository, prefPropsRepository);
   }
}
