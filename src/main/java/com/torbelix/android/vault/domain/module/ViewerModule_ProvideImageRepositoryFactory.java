/*
 * Supplies an ImageRepository by passing a MetaFsManager and an I/O coroutine dispatcher to
 * ViewerModule.INSTANCE.provideImageRepository. The IoDispatcher qualifier recorded in
 * @QualifierMetadata selects the dispatcher binding. The ViewModelScoped scope is recorded as
 * metadata only, so get() here always calls the module method.
 */
package com.torbelix.android.vault.domain.module;

import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.vault.domain.repository.viewer.ImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ViewerModule_ProvideImageRepositoryFactory implements Factory<ImageRepository> {
  public final Provider<MetaFsManager> metaFsManagerProvider;

  // This must be bound under the IoDispatcher qualifier. The field has a generic name, but the
  // static method receives its value as ioDispatcher.
  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ViewerModule_ProvideImageRepositoryFactory(Provider<MetaFsManager> metaFsManagerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.metaFsManagerProvider = metaFsManagerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ImageRepository get() {
    return provideImageRepository(metaFsManagerProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ViewerModule_ProvideImageRepositoryFactory create(
      Provider<MetaFsManager> metaFsManagerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ViewerModule_ProvideImageRepositoryFactory(metaFsManagerProvider, coroutineDispatcherProvider);
  }

  public static ImageRepository provideImageRepository(MetaFsManager metaFsManager,
      CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // non-null ImageRepository is the only possible result.
    return Preconditions.checkNotNullFromProvides(ViewerModule.INSTANCE.provideImageRepository(metaFsManager, ioDispatcher));
  }
}
