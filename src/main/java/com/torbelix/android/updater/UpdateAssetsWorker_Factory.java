/*
 * Builds UpdateAssetsWorker objects by combining the Context and WorkerParameters given to get()
 * with an AssetRestClient taken from the stored provider. Unlike UpdateAssetsWorkerPro_Factory, it
 * needs no version client. newInstance lets callers supply all three arguments directly.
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
public final class UpdateAssetsWorker_Factory {
  public final Provider<AssetRestClient> assetRestClientProvider;

  public UpdateAssetsWorker_Factory(Provider<AssetRestClient> assetRestClientProvider) {
    this.assetRestClientProvider = assetRestClientProvider;
  }

  public UpdateAssetsWorker get(Context context, WorkerParameters params) {
    // One AssetRestClient is requested per worker created.
    return newInstance(context, params, assetRestClientProvider.get());
  }

  public static UpdateAssetsWorker_Factory create(
      Provider<AssetRestClient> assetRestClientProvider) {
    return new UpdateAssetsWorker_Factory(assetRestClientProvider);
  }

  public static UpdateAssetsWorker newInstance(Context appContext, WorkerParameters params,
      AssetRestClient assetRestClient) {
    return new UpdateAssetsWorker(appContext, params, assetRestClient);
  }
}
