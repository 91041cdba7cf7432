/*
 * Builds DnsSelectorViewModel instances from a PrefPropsRepository provider and a DnsRepository
 * provider. get() resolves both and passes them to newInstance, which calls the constructor.
 * Unlike the other ViewModel factories in this package, it takes no SavedStateHandle.
 */
package com.torbelix.android.fragments.main;

import com.torbelix.android.dns.data.DnsRepository;
import com.torbelix.android.repo.props.repository.PrefPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DnsSelectorViewModel_Factory implements Factory<DnsSelectorViewModel> {
  public final Provider<PrefPropsRepository> prefPropsRepositoryProvider;

  public final Provider<DnsRepository> dnsRepositoryProvider;

  public DnsSelectorViewModel_Factory(Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<DnsRepository> dnsRepositoryProvider) {
    this.prefPropsRepositoryProvider = prefPropsRepositoryProvider;
    this.dnsRepositoryProvider = dnsRepositoryProvider;
  }

  @Override
  public DnsSelectorViewModel get() {
    // Each call builds a fresh model. The prefs repository is resolved before the DNS repository.
    return newInstance(prefPropsRepositoryProvider.get(), dnsRepositoryProvider.get());
  }

  public static DnsSelectorViewModel_Factory create(
      Provider<PrefPropsRepository> prefPropsRepositoryProvider,
      Provider<DnsRepository> dnsRepositoryProvider) {
    return new DnsSelectorViewModel_Factory(prefPropsRepositoryProvider, dnsRepositoryProvider);
  }

  /**
   * Provider-free construction for callers that already hold both repositories. It adds no checks.
   */
  public static DnsSelectorViewModel newInstance(PrefPropsRepository prefPropsRepository,
      DnsRepository dnsRepository) {
    return new DnsSelectorViewModel(prefPropsRepository, dnsRepository);
  }
}
