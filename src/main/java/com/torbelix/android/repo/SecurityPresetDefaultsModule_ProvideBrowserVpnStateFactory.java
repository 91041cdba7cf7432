/*
 * Dagger factory producing the unqualified, singleton-scoped BrowserVpnState from
 * PrefPropsRepository, delegating to SecurityPresetDefaultsModule.
 */
package com.torbelix.android.repo;

import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.vpn.BrowserVpnState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityPresetDefaultsModule_ProvideBrowserVpnStateFactory implements Factory<BrowserVpnState> {
  /**
   * Holds the PrefPropsRepository source; nothing else is stored, so the factory keeps no state
   * between calls.
   */
  public final Provider<PrefPropsRepository> provider;

  public SecurityPresetDefaultsModule_ProvideBrowserVpnStateFactory(
      Provider<PrefPropsRepository> provider) {
    this.provider = provider;
  }

  @Override
  public BrowserVpnState get() {
    // Fetches the repository, then hands it to the static method.
    return provideBrowserVpnState(provider.get());
  }

  public static SecurityPresetDefaultsModule_ProvideBrowserVpnStateFactory create(
      Provider<PrefPropsRepository> provider) {
    // A new factory per call, since each one wraps its own provider.
    return new SecurityPresetDefaultsModule_ProvideBrowserVpnStateFactory(provider);
  }

  public static BrowserVpnState provideBrowserVpnState(PrefPropsRepository prefPropsRepo) {
    // A null state from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideBrowserVpnState(prefPropsRepo));
  }
}
