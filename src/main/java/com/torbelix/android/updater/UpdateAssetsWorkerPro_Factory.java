/*
 * Creates UpdateAssetsWorkerPro instances from two kinds of input: the run-time Context and
 * WorkerParameters passed to get(), and an AssetRestClient plus an AssetVersionRestClient drawn
 * from the stored providers. It does not implement Factory, because the worker cannot be built
 * from providers alone; the assisted-factory adapter calls get() instead.
 */
package com.torbelix.android.updater;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateAssetsWorkerPro_Factory {
  public final Provider<AssetRestClient> assetRestClientProvider;

  public final Provider<AssetVersionRestClient> assetVersionRestClientProvider;

  public UpdateAssetsWorkerPro_Factory(Provider<AssetRestClient> assetRestClientProvider,
      Provider<AssetVersionRestClient> assetVersionRestClientProvider) {
    this.assetRestClientProvider = assetRestClientProvider;
    this.assetVersionRestClientProvider = assetVersionRestClientProvider;
  }

  public UpdateAssetsWorkerPro get(Context context, WorkerParameters params) {
    // Both clients are fetched fresh from their providers for every worker, the asset client first
    // and then the version client.
    return newInstance(context, params, assetRestClientProvider.get(), assetVersionRestClientProvider.get());
  }

  public static UpdateAssetsWorkerPro_Factory create(
      Provider<AssetRestClient> assetRestClientProvider,
      Provider<AssetVersionRestClient> assetVersionRestClientProvider) {
    return new UpdateAssetsWorkerPro_Factory(assetRestClientProvider, assetVersionRestClientProvider);
  }

  /**
   * The parameter order mirrors the worker constructor, so callers with all four values can bypass
   * the providers entirely.
   */
  public static UpdateAssetsWorkerPro newInstance(Context appContext, WorkerParameters params,
      AssetRestClient assetRestClient, AssetVersionRestClient assetVersionRestClient) {
    return new UpdateAssetsWorkerPro(appContext, params, assetRestClient, assetVersionRestClient);
  }
}
