/*
 * Creates ClearZoneCookiesWorker objects by joining the caller's Context and WorkerParameters with
 * a MetaFsManager drawn from an injected provider. The instance method get resolves the provider,
 * while the static newInstance takes all three values directly.
 */
package com.torbelix.android.activities.modal;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.torbelix.android.metafs.data.MetaFsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_Factory {
  public final Provider<MetaFsManager> metaFsManagerProvider;

  public ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_Factory(
      Provider<MetaFsManager> metaFsManagerProvider) {
    this.metaFsManagerProvider = metaFsManagerProvider;
  }

  public ClearZoneCookiesWorkManager.ClearZoneCookiesWorker get(Context context,
      WorkerParameters params) {
    // The provider is queried on each call, so whether workers share one manager depends on how
    // MetaFsManager is bound, not on this class.
    return newInstance(context, params, metaFsManagerProvider.get());
  }

  public static ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_Factory create(
      Provider<MetaFsManager> metaFsManagerProvider) {
    return new ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_Factory(metaFsManagerProvider);
  }

  public static ClearZoneCookiesWorkManager.ClearZoneCookiesWorker newInstance(Context context,
      WorkerParameters params, MetaFsManager metaFsManager) {
    return new ClearZoneCookiesWorkManager.ClearZoneCookiesWorker(context, params, metaFsManager);
  }
}
