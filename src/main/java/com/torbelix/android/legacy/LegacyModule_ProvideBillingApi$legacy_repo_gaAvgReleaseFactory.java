/*
 * Supplies LegacyBillingApi by passing the application Context to LegacyModule's
 * provideBillingApi$legacy_repo_gaAvgRelease method. Each get reads the context provider and
 * forwards to the static helper, which rejects a null result. Singleton scope is only recorded
 * here, so caching is left to the component and get itself calls the module method every time.
 */
package com.torbelix.android.legacy;

import android.content.Context;

import com.torbelix.android.legacy.api.LegacyBillingApi;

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
    "rawtypes"
})
public final class LegacyModule_ProvideBillingApi$legacy_repo_gaAvgReleaseFactory implements Factory<LegacyBillingApi> {
  public final LegacyModule module;

  // Bound under the application-context qualifier, so the module receives the application Context
  // rather than an Activity.
  public final Provider<Context> contextProvider;

  public LegacyModule_ProvideBillingApi$legacy_repo_gaAvgReleaseFactory(LegacyModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LegacyBillingApi get() {
    return provideBillingApi$legacy_repo_gaAvgRelease(module, contextProvider.get());
  }

  public static LegacyModule_ProvideBillingApi$legacy_repo_gaAvgReleaseFactory create(
      LegacyModule module, Provider<Context> contextProvider) {
    return new LegacyModule_ProvideBillingApi$legacy_repo_gaAvgReleaseFactory(module, contextProvider);
  }

  public static LegacyBillingApi provideBillingApi$legacy_repo_gaAvgRelease(LegacyModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // API fails at injection time instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideBillingApi$legacy_repo_gaAvgRelease(context));
  }
}
