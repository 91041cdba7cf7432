/*
 * Supplies a PdfRepository by passing an application Context and a MetaFsManager to
 * ViewerModule.INSTANCE.providePdfRepository. Unlike the image and ExoPlayer-backed repositories,
 * it needs a Context but no dispatcher or player. The ViewModelScoped scope appears only as
 * metadata, and get() itself delegates to the module on each call.
 */
package com.torbelix.android.vault.domain.module;

import android.content.Context;

import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.vault.domain.repository.viewer.PdfRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ViewerModule_ProvidePdfRepositoryFactory implements Factory<PdfRepository> {
  // This is resolved through the ApplicationContext qualifier, so the Context handed to the
  // repository is application-wide.
  public final Provider<Context> contextProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public ViewerModule_ProvidePdfRepositoryFactory(Provider<Context> contextProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    this.contextProvider = contextProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
  }

  @Override
  public PdfRepository get() {
    return providePdfRepository(contextProvider.get(), metaFsManagerProvider.get());
  }

  public static ViewerModule_ProvidePdfRepositoryFactory create(
      Provider<Context> contextProvider, Provider<MetaFsManager> metaFsManagerProvider) {
    return new ViewerModule_ProvidePdfRepositoryFactory(contextProvider, metaFsManagerProvider);
  }

  public static PdfRepository providePdfRepository(Context context, MetaFsManager metaFsManager) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException before it
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(ViewerModule.INSTANCE.providePdfRepository(context, metaFsManager));
  }
}
