/*
 * Constructs AssetVersionRestClient objects, each wired to a RemoteRequestManager drawn from the
 * provider passed to create() or the constructor. get() defers to the static newInstance, which
 * callers that already hold a request manager can use directly.
 */
package com.torbelix.android.updater;

import com.torbelix.android.request.RemoteRequestManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetVersionRestClient_Factory implements Factory<AssetVersionRestClient> {
  public final Provider<RemoteRequestManager> requestManagerProvider;

  public AssetVersionRestClient_Factory(Provider<RemoteRequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public AssetVersionRestClient get() {
    // The provider is consulted on each call, so whether clients share one request manager depends
    // on how that provider is scoped.
    return newInstance(requestManagerProvider.get());
  }

  public static AssetVersionRestClient_Factory create(
      Provider<RemoteRequestManager> requestManagerProvider) {
    return new AssetVersionRestClient_Factory(requestManagerProvider);
  }

  public static AssetVersionRestClient newInstance(RemoteRequestManager requestManager) {
    return new AssetVersionRestClient(requestManager);
  }
}
