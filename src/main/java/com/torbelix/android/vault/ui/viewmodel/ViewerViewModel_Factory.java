/*
 * Builds ViewerViewModel from four providers: PDF, image and Exo repositories plus the file
 * manager repository. get reads every provider once in that order and passes the values to
 * newInstance, the only caller of the constructor. create wraps providers in a new factory.
 * Fields, both static signatures and argument order must change together with the view model's
 * constructor.
 */
package com.torbelix.android.vault.ui.viewmodel;

import com.torbelix.android.vault.domain.repository.FileManagerRepository;
import com.torbelix.android.vault.domain.repository.viewer.ExoRepository;
import com.torbelix.android.vault.domain.repository.viewer.ImageRepository;
import com.torbelix.android.vault.domain.repository.viewer.PdfRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewerViewModel_Factory implements Factory<ViewerViewModel> {
   public final Provider<PdfRepository> pdfRepositoryProvider;
   public final Provider<ImageRepository> imageRepositoryProvider;
   public final Provider<ExoRepository> exoRepositoryProvider;
   public final Provider<FileManagerRepository> fileManagerRepositoryProvider;

   public ViewerViewModel_Factory(Provider<PdfRepository> pdfRepositoryProvider,
       Provider<ImageRepository> imageRepositoryProvider,
       Provider<ExoRepository> exoRepositoryProvider,
       Provider<FileManagerRepository> fileManagerRepositoryProvider) {
      this.pdfRepositoryProvider = pdfRepositoryProvider;
      this.imageRepositoryProvider = imageRepositoryProvider;
      this.exoRepositoryProvider = exoRepositoryProvider;
      this.fileManagerRepositoryProvider = fileManagerRepositoryProvider;
   }

   @Override
   public ViewerViewModel get() {
      // Argument order must match newInstance exactly; each call builds a new view model from
      // current provider values.
      return newInstance(pdfRepositoryProvider.get(), imageRepositoryProvider.get(), exoRepositoryProvider.get(), fileManagerRepositoryProvider.get());
   }

   public static ViewerViewModel_Factory create(Provider<PdfRepository> pdfRepositoryProvider,
       Provider<ImageRepository> imageRepositoryProvider,
       Provider<ExoRepository> exoRepositoryProvider,
       Provider<FileManagerRepository> fileManagerRepositoryProvider) {
    return new ViewerViewModel_Factory(pdfRepositoryProvider, imageRepositoryProvider, exoRepositoryProvider, fileManagerRepositoryProvider);
   }

   public static ViewerViewModel newInstance(PdfRepository pdfRepository,
       ImageRepository imageRepository, ExoRepository exoRepository,
       FileManagerRepository fileManagerRepository) {
    // Builds the view model straight from values, bypassing providers.
    return new ViewerViewModel(pdfRepository, imageRepository, exoRepository, fileManagerRepository);
   }
}
