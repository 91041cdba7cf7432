/*
 * Builds FeedbackManagerImpl from three dependencies: an AppSetup, a BillingManager and an Android
 * Context. Providers for all three are stored when the factory is created. get() resolves them in
 * that order, and newInstance passes them to the constructor in the same order. The BillingManager
 * comes from the billing package, so building a feedback manager also pulls in whatever the
 * billing bindings require.
 */
package com.avast.android.secure.browser.feedback;

import android.content.Context;

import com.avast.android.core.app.AppSetup;
import com.avast.android.secure.browser.billing.BillingManager;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedbackManagerImpl_Factory implements Factory<FeedbackManagerImpl> {
  public final Provider<AppSetup> appSetupProvider;

  public final Provider<BillingManager> billingManagerProvider;

  public final Provider<Context> contextProvider;

  public FeedbackManagerImpl_Factory(Provider<AppSetup> appSetupProvider,
      Provider<BillingManager> billingManagerProvider, Provider<Context> contextProvider) {
    this.appSetupProvider = appSetupProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackManagerImpl get() {
    // Empty scope metadata means each call produces a new FeedbackManagerImpl with freshly
    // resolved dependencies.
    return newInstance(appSetupProvider.get(), billingManagerProvider.get(), contextProvider.get());
  }

  public static FeedbackManagerImpl_Factory create(Provider<AppSetup> appSetupProvider,
      Provider<BillingManager> billingManagerProvider, Provider<Context> contextProvider) {
    return new FeedbackManagerImpl_Factory(appSetupProvider, billingManagerProvider, contextProvider);
  }

  public static FeedbackManagerImpl newInstance(AppSetup appSetup, BillingManager billingManager,
      Context context) {
    return new FeedbackManagerImpl(appSetup, billingManager, context);
  }
}
