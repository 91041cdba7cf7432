/*
 * Builds UpsellViewModel instances from five stored providers: the saved-state handle, billing
 * manager, preference repository, client model and analytics manager. get passes one value from
 * each to newInstance, which calls the view model constructor in that parameter order. create and
 * the public constructor only store the providers, so no dependency is resolved until get is
 * called. The class carries no scope or qualifier in its metadata.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.SavedStateHandle;

import com.avast.android.secure.browser.billing.BillingManager;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;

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
public final class UpsellViewModel_Factory implements Factory<UpsellViewModel> {
  public final Provider<SavedStateHandle> handleProvider;

  public final Provider<BillingManager> billingManagerProvider;

  public final Provider<PrefPropsRepository> repositoryProvider;

  public final Provider<ClientVM> clientVmProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public UpsellViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<PrefPropsRepository> repositoryProvider, Provider<ClientVM> clientVmProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.handleProvider = handleProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.clientVmProvider = clientVmProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public UpsellViewModel get() {
    // Each call pulls all five providers anew, left to right, and returns a new view model;
    // nothing is cached here.
    return newInstance(handleProvider.get(), billingManagerProvider.get(), repositoryProvider.get(), clientVmProvider.get(), analyticsManagerProvider.get());
  }

  public static UpsellViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<PrefPropsRepository> repositoryProvider, Provider<ClientVM> clientVmProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UpsellViewModel_Factory(handleProvider, billingManagerProvider, repositoryProvider, clientVmProvider, analyticsManagerProvider);
  }

  // The prefPropsRepository parameter takes the value the repositoryProvider field supplies; only
  // the name differs. Callers can use this directly when all five values are already at hand.
  public static UpsellViewModel newInstance(SavedStateHandle handle,
      BillingManager billingManager, PrefPropsRepository prefPropsRepository, ClientVM clientVM,
      AnalyticsManager analyticsManager) {
    return new UpsellViewModel(handle, billingManager, prefPropsRepository, clientVM, analyticsManager);
  }
}
