/*
 * Supplies the FeedbackManager binding through a module method. It holds providers for AppSetup,
 * BillingManager and Context, and get() resolves them and calls provideFeedbackManager. That
 * method forwards them to the module's INSTANCE and rejects a null result. Because the returned
 * type is FeedbackManager, the concrete object is whatever the module method chooses to build.
 */
package com.avast.android.secure.browser.feedback;

import android.content.Context;

import com.avast.android.core.app.AppSetup;
import com.avast.android.secure.browser.billing.BillingManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedbackModule_ProvideFeedbackManagerFactory implements Factory<FeedbackManager> {
  public final Provider<AppSetup> appSetupProvider;

  public final Provider<BillingManager> billingManagerProvider;

  public final Provider<Context> contextProvider;

  public FeedbackModule_ProvideFeedbackManagerFactory(Provider<AppSetup> appSetupProvider,
      Provider<BillingManager> billingManagerProvider, Provider<Context> contextProvider) {
    this.appSetupProvider = appSetupProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackManager get() {
    return provideFeedbackManager(appSetupProvider.get(), billingManagerProvider.get(), contextProvider.get());
  }

  public static FeedbackModule_ProvideFeedbackManagerFactory create(
      Provider<AppSetup> appSetupProvider, Provider<BillingManager> billingManagerProvider,
      Provider<Context> contextProvider) {
    return new FeedbackModule_ProvideFeedbackManagerFactory(appSetupProvider, billingManagerProvider, contextProvider);
  }

  public static FeedbackManager provideFeedbackManager(AppSetup appSetup,
      BillingManager billingManager, Context context) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(FeedbackModule.INSTANCE.provideFeedbackManager(appSetup, billingManager, context));
  }
}
