/*
 * Builds the DnsManager: get() pulls a dns id and a DnsRepository from their providers, passes
 * both to the module's provider method, and rejects a null result from that method.
 */
package com.torbelix.android.dns;

import com.torbelix.android.dns.data.DnsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.main.DefaultDnsId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DnsModule_ProvideDnsManagerFactory implements Factory<DnsManager> {
  // The id is unboxed to a primitive long when passed on, so a null from this provider makes get()
  // throw a NullPointerException.
  public final Provider<Long> dnsIdProvider;

  public final Provider<DnsRepository> dnsRepositoryProvider;

  public DnsModule_ProvideDnsManagerFactory(Provider<Long> dnsIdProvider,
      Provider<DnsRepository> dnsRepositoryProvider) {
    this.dnsIdProvider = dnsIdProvider;
    this.dnsRepositoryProvider = dnsRepositoryProvider;
  }

  // Both providers are resolved again on every call and nothing is stored, so this class alone
  // does not make one manager shared; any reuse depends on scope handling outside it.
  @Override
  public DnsManager get() {
    return provideDnsManager(dnsIdProvider.get(), dnsRepositoryProvider.get());
  }

  public static DnsModule_ProvideDnsManagerFactory create(Provider<Long> dnsIdProvider,
      Provider<DnsRepository> dnsRepositoryProvider) {
    return new DnsModule_ProvideDnsManagerFactory(dnsIdProvider, dnsRepositoryProvider);
  }

  public static DnsManager provideDnsManager(long dnsId, DnsRepository dnsRepository) {
    return Preconditions.checkNotNullFromProvides(DnsModule.INSTANCE.provideDnsManager(dnsId, dnsRepository));
  }
}
