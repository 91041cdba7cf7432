/*
 * Supplies LegacyRepository through LegacyModule.provideLegacyRepository, fed by a LegacyDao, the
 * app setup object, a LegacyBillingApi and a RemoteRequestManager. Each get resolves the four
 * providers in that order and hands the values to the static helper, which refuses a null return.
 * The LegacyBillingApi type is the one the billing factory in this package provides, which gives a
 * chain from application context to billing API to repository. Singleton scope is recorded for the
 * component to apply, because this class does not cache what it returns.
 */
package com.torbelix.android.legacy;

import com.avast.android.core.app.AppSetup;
import com.torbelix.android.legacy.api.LegacyBillingApi;
import com.torbelix.android.legacy.repo.LegacyDao;
import com.torbelix.android.legacy.repo.LegacyRepository;
import com.torbelix.android.request.RemoteRequestManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LegacyModule_ProvideLegacyRepositoryFactory implements Factory<LegacyRepository> {
  // Held because provideLegacyRepository is an instance method of the module, not a static one.
  public final LegacyModule module;

  public final Provider<LegacyDao> daoProvider;

  public final Provider<AppSetup> setupProvider;

  public final Provider<LegacyBillingApi> billingApiProvider;

  public final Provider<RemoteRequestManager> requestManagerProvider;

  // The values reach the module method by position, so the provider fields must stay in the same
  // order as its parameters: dao, setup, billing API, request manager.
  public LegacyModule_ProvideLegacyRepositoryFactory(LegacyModule module,
      Provider<LegacyDao> daoProvider, Provider<AppSetup> setupProvider,
      Provider<LegacyBillingApi> billingApiProvider,
      Provider<RemoteRequestManager> requestManagerProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.setupProvider = setupProvider;
    this.billingApiProvider = billingApiProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public LegacyRepository get() {
    return provideLegacyRepository(module, daoProvider.get(), setupProvider.get(), billingApiProvider.get(), requestManagerProvider.get());
  }

  public static LegacyModule_ProvideLegacyRepositoryFactory create(LegacyModule module,
      Provider<LegacyDao> daoProvider, Provider<AppSetup> setupProvider,
      Provider<LegacyBillingApi> billingApiProvider,
      Provider<RemoteRequestManager> requestManagerProvider) {
    return new LegacyModule_ProvideLegacyRepositoryFactory(module, daoProvider, setupProvider, billingApiProvider, requestManagerProvider);
  }

  public static LegacyRepository provideLegacyRepository(LegacyModule instance, LegacyDao dao,
      AppSetup setup, LegacyBillingApi billingApi, RemoteRequestManager requestManager) {
    // A null repository from the module throws NullPointerException here rather than later at a
    // use site.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyRepository(dao, setup, billingApi, requestManager));
  }
}
