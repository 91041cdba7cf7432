/*
 * Builds VpnCenterViewModel instances from three repository providers: the VPN center, zone and
 * DNS repositories. create or the constructor stores the providers, and each get call resolves all
 * three and hands them to newInstance, which runs the view model constructor. No saved-state
 * handle is among its inputs.
 */
package com.torbelix.android.fragments.main;

import com.torbelix.android.dns.data.DnsRepository;
import com.torbelix.android.repo.main.repository.ZoneRepository;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnCenterViewModel_Factory implements Factory<VpnCenterViewModel> {
  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public final Provider<ZoneRepository> zoneRepositoryProvider;

  public final Provider<DnsRepository> dnsRepositoryProvider;

  public VpnCenterViewModel_Factory(Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<DnsRepository> dnsRepositoryProvider) {
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.dnsRepositoryProvider = dnsRepositoryProvider;
  }

  @Override
  public VpnCenterViewModel get() {
    // Resolution order is VPN center, then zone, then DNS repository. Every call builds a new view
    // model, so whether the repositories are shared depends only on how their providers are
    // scoped.
    return newInstance(vpnCenterRepositoryProvider.get(), zoneRepositoryProvider.get(), dnsRepositoryProvider.get());
  }

  public static VpnCenterViewModel_Factory create(
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<DnsRepository> dnsRepositoryProvider) {
    return new VpnCenterViewModel_Factory(vpnCenterRepositoryProvider, zoneRepositoryProvider, dnsRepositoryProvider);
  }

  public static VpnCenterViewModel newInstance(VpnCenterRepository vpnCenterRepository,
      ZoneRepository zoneRepository, DnsRepository dnsRepository) {
    return new VpnCenterViewModel(vpnCenterRepository, zoneRepository, dnsRepository);
  }
}
