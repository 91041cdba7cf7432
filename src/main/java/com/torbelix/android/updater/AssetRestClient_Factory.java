/*
 * Constructs AssetRestClient objects from a RemoteRequestManager supplier. get() fetches a request
 * manager from the stored provider and passes it to newInstance, which calls the constructor.
 * create() only wraps a provider, so no request manager is obtained until get() runs.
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
public final class AssetRestClient_Factory implements Factory<AssetRestClient> {
  public final Provider<RemoteRequestManager> requestManagerProvider;

  public AssetRestClient_Factory(Provider<RemoteRequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public AssetRestClient get() {
    // A new AssetRestClient is built on every call, and no instance is cached here.
    return newInstance(requestManagerProvider.get());
  }

  public static AssetRestClient_Factory create(Provider<RemoteRequestManager> requestManagerProvider) {
    return new AssetRestClient_Factory(requestManagerProvider);
  }

  public static AssetRestClient newInstance(RemoteRequestManager requestManager) {
    return new AssetRestClient(requestManager);
  }
}
