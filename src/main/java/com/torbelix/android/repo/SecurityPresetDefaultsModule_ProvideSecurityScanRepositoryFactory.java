/*
 * Supplies the dependency graph with a SecurityScanRepository built from seven collaborators. Each
 * get() call asks all seven providers for a value and hands the results to the static
 * provideSecurityScanRepository, which forwards them to SecurityPresetDefaultsModule.INSTANCE and
 * rejects a null result. The providers are stored once, at construction, and never replaced. No
 * other state is kept, and no built repository is held between calls.
 */
package com.torbelix.android.repo;

import com.torbelix.android.adblock.AdBlockManager;
import com.torbelix.android.dns.data.DnsRepository;
import com.torbelix.android.pincode.PinManager;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;
import com.torbelix.android.securityscanner.data.SecurityScanDao;
import com.torbelix.android.securityscanner.data.SecurityScanRepository;
import com.torbelix.android.vpn.VpnFeatureManager;
import com.torbelix.android.webshield.WebShieldManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope named here is only recorded. Nothing in this class caches, so any once-only
 * behaviour must come from whatever wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SecurityPresetDefaultsModule_ProvideSecurityScanRepositoryFactory implements Factory<SecurityScanRepository> {
  // Each provider field is read on every get(), never at construction, so a dependency is not
  // resolved until a repository is requested.
  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<DnsRepository> dnsRepositoryProvider;

  public final Provider<SecurityScanDao> securityScanDaoProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public final Provider<AdBlockManager> adBlockManagerProvider;

  public final Provider<WebShieldManager> webShieldManagerProvider;

  public final Provider<PinManager> pinManagerProvider;

  public SecurityPresetDefaultsModule_ProvideSecurityScanRepositoryFactory(
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<DnsRepository> dnsRepositoryProvider,
      Provider<SecurityScanDao> securityScanDaoProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<WebShieldManager> webShieldManagerProvider,
      Provider<PinManager> pinManagerProvider) {
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.dnsRepositoryProvider = dnsRepositoryProvider;
    this.securityScanDaoProvider = securityScanDaoProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
    this.adBlockManagerProvider = adBlockManagerProvider;
    this.webShieldManagerProvider = webShieldManagerProvider;
    this.pinManagerProvider = pinManagerProvider;
  }

  @Override
  public SecurityScanRepository get() {
    // Java evaluates the arguments left to right, so prefPropsRepositoryProvider is asked first
    // and pinManagerProvider last. If any provider throws, the later ones are not called and no
    // repository is built.
    return provideSecurityScanRepository(prefPropsRepositoryProvider.get(), dnsRepositoryProvider.get(), securityScanDaoProvider.get(), vpnFeatureManagerProvider.get(), adBlockManagerProvider.get(), webShieldManagerProvider.get(), pinManagerProvider.get());
  }

  public static SecurityPresetDefaultsModule_ProvideSecurityScanRepositoryFactory create(
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<DnsRepository> dnsRepositoryProvider,
      Provider<SecurityScanDao> securityScanDaoProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider,
      Provider<AdBlockManager> adBlockManagerProvider,
      Provider<WebShieldManager> webShieldManagerProvider,
      Provider<PinManager> pinManagerProvider) {
    return new SecurityPresetDefaultsModule_ProvideSecurityScanRepositoryFactory(prefPropsRepositoryProvider, dnsRepositoryProvider, securityScanDaoProvider, vpnFeatureManagerProvider, adBlockManagerProvider, webShieldManagerProvider, pinManagerProvider);
  }

  // Callers that already hold all seven values can use this without a factory instance. It makes
  // the same module call and applies the same null check as get().
  public static SecurityScanRepository provideSecurityScanRepository(
      PrefPropsRepository prefPropsRepository, DnsRepository dnsRepository,
      SecurityScanDao securityScanDao, VpnFeatureManager vpnFeatureManager,
      AdBlockManager adBlockManager, WebShieldManager webShieldManager, PinManager pinManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(SecurityPresetDefaultsModule.INSTANCE.provideSecurityScanRepository(prefPropsRepository, dnsRepository, securityScanDao, vpnFeatureManager, adBlockManager, webShieldManager, pinManager));
  }
}
