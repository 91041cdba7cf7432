/*
 * Builds LegacyRepositoryImpl from a LegacyDao, the app setup object, a LegacyBillingApi and a
 * RemoteRequestManager, the same four inputs that LegacyModule's provides method receives. No
 * scope is recorded here, so each get resolves every provider and constructs a new repository. The
 * module factory, by contrast, records Singleton scope for LegacyRepository.
 */
package com.torbelix.android.legacy.repo;

import com.avast.android.core.app.AppSetup;
import com.torbelix.android.legacy.api.LegacyBillingApi;
import com.torbelix.android.request.RemoteRequestManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LegacyRepositoryImpl_Factory implements Factory<LegacyRepositoryImpl> {
  public final Provider<LegacyDao> daoProvider;

  public final Provider<AppSetup> setupProvider;

  public final Provider<LegacyBillingApi> billingApiProvider;

  public final Provider<RemoteRequestManager> requestManagerProvider;

  public LegacyRepositoryImpl_Factory(Provider<LegacyDao> daoProvider,
      Provider<AppSetup> setupProvider, Provider<LegacyBillingApi> billingApiProvider,
      Provider<RemoteRequestManager> requestManagerProvider) {
    this.daoProvider = daoProvider;
    this.setupProvider = setupProvider;
    this.billingApiProvider = billingApiProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public LegacyRepositoryImpl get() {
    // Providers are read in constructor order; the first one that throws stops construction.
    return newInstance(daoProvider.get(), setupProvider.get(), billingApiProvider.get(), requestManagerProvider.get());
  }

  public static LegacyRepositoryImpl_Factory create(Provider<LegacyDao> daoProvider,
      Provider<AppSetup> setupProvider, Provider<LegacyBillingApi> billingApiProvider,
      Provider<RemoteRequestManager> requestManagerProvider) {
    return new LegacyRepositoryImpl_Factory(daoProvider, setupProvider, billingApiProvider, requestManagerProvider);
  }

  // Static path for callers that already hold the four values; they go to the constructor by
  // position.
  public static LegacyRepositoryImpl newInstance(LegacyDao dao, AppSetup setup,
      LegacyBillingApi billingApi, RemoteRequestManager requestManager) {
    return new LegacyRepositoryImpl(dao, setup, billingApi, requestManager);
  }
}
