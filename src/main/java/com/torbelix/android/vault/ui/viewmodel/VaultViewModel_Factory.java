/*
 * Builds VaultViewModel from five providers, one for each constructor argument, including the
 * SavedStateHandle. Every get call reads each provider once in constructor order and passes the
 * results to newInstance, which alone calls the constructor. create returns a fresh factory
 * wrapping the given providers. Changing the view model's constructor means updating the fields,
 * the two static signatures and the argument order together.
 */
package com.torbelix.android.vault.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.metafs.repo.MetaFsRepository;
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
public final class VaultViewModel_Factory implements Factory<VaultViewModel> {
   /**
    * Stored as providers so each get call asks for the handle anew rather than reusing one
    * captured when the factory was made.
    */
   public final Provider<SavedStateHandle> savedStateHandleProvider;
   public final Provider<FileManagerRepository> fileManagerRepositoryProvider;
   public final Provider<DownloadFileManager> downloadFileManagerProvider;
   public final Provider<MetaFsRepository> metaFsRepositoryProvider;
   public final Provider<AnalyticsManager> analyticsManagerProvider;

   public VaultViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
       Provider<FileManagerRepository> fileManagerRepositoryProvider,
       Provider<DownloadFileManager> downloadFileManagerProvider,
       Provider<MetaFsRepository> metaFsRepositoryProvider,
       Provider<AnalyticsManager> analyticsManagerProvider) {
      this.savedStateHandleProvider = savedStateHandleProvider;
      this.fileManagerRepositoryProvider = fileManagerRepositoryProvider;
      this.downloadFileManagerProvider = downloadFileManagerProvider;
      this.metaFsRepositoryProvider = metaFsRepositoryProvider;
      this.analyticsManagerProvider = analyticsManagerProvider;
   }

   @Override
   public VaultViewModel get() {
      // Order is saved state handle, file manager repository, download file manager, metafs
      // repository, analytics manager, matching newInstance; each call yields a new view model.
      return newInstance(savedStateHandleProvider.get(), fileManagerRepositoryProvider.get(), downloadFileManagerProvider.get(), metaFsRepositoryProvider.get(), analyticsManagerProvider.get());
   }

   public static VaultViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
       Provider<FileManagerRepository> fileManagerRepositoryProvider,
       Provider<DownloadFileManager> downloadFileManagerProvider,
       Provider<MetaFsRepository> metaFsRepositoryProvider,
       Provider<AnalyticsManager> analyticsManagerProvider) {
    return new VaultViewModel_Factory(savedStateHandleProvider, fileManagerRepositoryProvider, downloadFileManagerProvider, metaFsRepositoryProvider, analyticsManagerProvider);
   }

   public static VaultViewModel newInstance(SavedStateHandle savedStateHandle,
       FileManagerRepository fileManagerRepository, DownloadFileManager downloadFileManager,
       MetaFsRepository metaFsRepository, AnalyticsManager analyticsManager) {
    // Direct construction from ready values, used by get and usable without any providers.
    return new VaultViewModel(savedStateHandle, fileManagerRepository, downloadFileManager, metaFsRepository, analyticsManager);
   }
}
