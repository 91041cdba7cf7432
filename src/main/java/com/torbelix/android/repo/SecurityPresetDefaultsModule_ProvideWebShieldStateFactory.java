/*
 * Supplies a WebShieldState derived from the PrefPropsRepository. On each call, get() fetches the
 * repository from its provider and passes it to the module's provideWebShieldState, which rejects
 * a null result.
 */
package com.torbelix.android.repo;

import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.webshield.WebShieldState;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SecurityPresetDefaultsModule_ProvideWebShieldStateFactory implements Factory<WebShieldState> {
  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public SecurityPresetDefaultsModule_ProvideWebShieldStateFactory(
      Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
  }

  @Override
  public WebShieldState get() {
    // No instance is cached here, and each call asks the module again. Repeated calls may
    // therefore yield distinct states unless something outside this class applies the recorded
    // Singleton scope.
    return provideWebShieldState(prefPropsRepositoryProvider.get());
  }

  public static SecurityPresetDefaultsModule_ProvideWebShieldStateFactory create(
      Provider<PrefPropsRepository> prefPropsRepositoryProvider) {
    return new SecurityPresetDefaultsModule_ProvideWebShieldStateFactory(prefPropsRepositoryProvider);
  }

  public static WebShieldState provideWebShieldState(PrefPropsRepository prefPropsRepository) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException rather than
    // return the null.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideWebShieldState(prefPropsRepository));
  }
}
