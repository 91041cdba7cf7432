/*
 * Supplies BillingHelper instances to the dependency graph. get() pulls an AppSetup from the
 * stored provider and hands it to newInstance, which calls the constructor. create() only wraps a
 * provider, so no AppSetup is resolved until get() runs.
 */
package com.avast.android.secure.browser.billing;

import com.avast.android.core.app.AppSetup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillingHelper_Factory implements Factory<BillingHelper> {
  public final Provider<AppSetup> appSetupProvider;

  public BillingHelper_Factory(Provider<AppSetup> appSetupProvider) {
    this.appSetupProvider = appSetupProvider;
  }

  @Override
  public BillingHelper get() {
    // Each call resolves AppSetup again and builds a new BillingHelper, because this class keeps
    // no instance of its own.
    return newInstance(appSetupProvider.get());
  }

  public static BillingHelper_Factory create(Provider<AppSetup> appSetupProvider) {
    return new BillingHelper_Factory(appSetupProvider);
  }

  public static BillingHelper newInstance(AppSetup appSetup) {
    return new BillingHelper(appSetup);
  }
}
