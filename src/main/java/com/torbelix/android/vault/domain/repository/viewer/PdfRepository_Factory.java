/*
 * Creates PdfRepository instances from an application-qualified Context and a MetaFsManager,
 * resolving both providers on each get(). The singleton scope metadata concerns the component that
 * wraps this factory; the factory itself builds a new repository on every call.
 */
package com.torbelix.android.vault.domain.repository.viewer;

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
public final class PdfRepository_Factory implements Factory<PdfRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public PdfRepository_Factory(Provider<Context> contextProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    this.contextProvider = contextProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
  }

  @Override
  public PdfRepository get() {
    // Context is resolved before MetaFsManager, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), metaFsManagerProvider.get());
  }

  public static PdfRepository_Factory create(Provider<Context> contextProvider,
      Provider<MetaFsManager> metaFsManagerProvider) {
    return new PdfRepository_Factory(contextProvider, metaFsManagerProvider);
  }

  /**
   * Skips the providers when both values are already at hand.
   */
  public static PdfRepository newInstance(Context context, MetaFsManager metaFsManager) {
    return new PdfRepository(context, metaFsManager);
  }
}
