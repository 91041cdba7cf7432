/*
 * Creates ImageRepository instances from a MetaFsManager and a CoroutineContext, pulling each from
 * its provider on every get(). The binding is view-model scoped. The IoDispatcher qualifier in the
 * metadata marks which coroutine binding is requested.
 */
package com.torbelix.android.vault.domain.repository.viewer;

import com.torbelix.android.metafs.data.MetaFsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
public final class ImageRepository_Factory implements Factory<ImageRepository> {
  public final Provider<MetaFsManager> metaFsManagerProvider;

  /**
   * Typed as CoroutineContext, not as a dispatcher, so the repository receives a general context
   * value bound under the IoDispatcher qualifier.
   */
  public final Provider<CoroutineContext> coroutineContextProvider;

  public ImageRepository_Factory(Provider<MetaFsManager> metaFsManagerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.metaFsManagerProvider = metaFsManagerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ImageRepository get() {
    return newInstance(metaFsManagerProvider.get(), coroutineContextProvider.get());
  }

  public static ImageRepository_Factory create(Provider<MetaFsManager> metaFsManagerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new ImageRepository_Factory(metaFsManagerProvider, coroutineContextProvider);
  }

  public static ImageRepository newInstance(MetaFsManager metaFsManager,
      CoroutineContext coroutineContext) {
    // Argument order matches the ImageRepository constructor: the file-system manager first, then
    // the coroutine context.
    return new ImageRepository(metaFsManager, coroutineContext);
  }
}
