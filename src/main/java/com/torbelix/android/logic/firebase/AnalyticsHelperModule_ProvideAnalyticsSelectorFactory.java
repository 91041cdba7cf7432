/*
 * Derives the analytics selector String from the installation id: get() reads the id from its
 * provider and passes it to AnalyticsHelperModule.INSTANCE.provideAnalyticsSelector. The input is
 * qualified by InstallationId and the output by AnalyticsSelector, and the binding is declared
 * singleton-scoped.
 */
package com.torbelix.android.logic.firebase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.torbelix.android.analytics.AnalyticsSelector",
    "com.torbelix.android.repo.main.InstallationId"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsHelperModule_ProvideAnalyticsSelectorFactory implements Factory<String> {
  public final Provider<String> installationIdProvider;

  public AnalyticsHelperModule_ProvideAnalyticsSelectorFactory(
      Provider<String> installationIdProvider) {
    this.installationIdProvider = installationIdProvider;
  }

  @Override
  public String get() {
    // The id provider is read on every call; the factory keeps no copy of the id or of the result.
    return provideAnalyticsSelector(installationIdProvider.get());
  }

  public static AnalyticsHelperModule_ProvideAnalyticsSelectorFactory create(
      Provider<String> installationIdProvider) {
    return new AnalyticsHelperModule_ProvideAnalyticsSelectorFactory(installationIdProvider);
  }

  public static String provideAnalyticsSelector(String installationId) {
    // A null result from the module throws NullPointerException here rather than reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(AnalyticsHelperModule.INSTANCE.provideAnalyticsSelector(installationId));
  }
}
