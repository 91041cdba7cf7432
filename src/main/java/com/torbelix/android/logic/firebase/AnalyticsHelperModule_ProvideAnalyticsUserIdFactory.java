/*
 * Produces the analytics user id String, qualified by AnalyticsUserId, from a
 * GlobalPropsRepository. get() takes the repository from its provider and delegates to the static
 * provideAnalyticsUserId, which calls AnalyticsHelperModule.INSTANCE and rejects a null answer.
 */
package com.torbelix.android.logic.firebase;

import com.torbelix.android.repo.props.repository.GlobalPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.analytics.AnalyticsUserId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsHelperModule_ProvideAnalyticsUserIdFactory implements Factory<String> {
  // Held as a Provider so the repository is resolved only when get() runs, not when the factory is
  // built.
  public final Provider<GlobalPropsRepository> globalPropsRepositoryProvider;

  public AnalyticsHelperModule_ProvideAnalyticsUserIdFactory(
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider) {
    this.globalPropsRepositoryProvider = globalPropsRepositoryProvider;
  }

  @Override
  public String get() {
    return provideAnalyticsUserId(globalPropsRepositoryProvider.get());
  }

  public static AnalyticsHelperModule_ProvideAnalyticsUserIdFactory create(
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider) {
    return new AnalyticsHelperModule_ProvideAnalyticsUserIdFactory(globalPropsRepositoryProvider);
  }

  public static String provideAnalyticsUserId(GlobalPropsRepository globalPropsRepository) {
    // Throws NullPointerException if the module returns null, so consumers of the user id never
    // see null from this path.
    return Preconditions.checkNotNullFromProvides(AnalyticsHelperModule.INSTANCE.provideAnalyticsUserId(globalPropsRepository));
  }
}
