/*
 * Builds the WidgetInjectionHelper from a WidgetModule and six dependencies: the application
 * Context, the cards, mimic VPN, VPN center and zone repositories, and the VPN feature manager.
 * Each dependency is held as a Provider and resolved only when get() runs. All six are then handed
 * to the static provideWidgetInjectionUtils, which calls the module and refuses a null result. The
 * constructor, create, get and the static method all take the dependencies in the same order.
 * Adding or removing one means changing all four together.
 */
package com.torbelix.android.utils;

import android.content.Context;

import com.torbelix.android.mimic.MimicVpnRepository;
import com.torbelix.android.repo.main.repository.ZoneRepository;
import com.torbelix.android.speeddial.main.data.repository.CardsRepository;
import com.torbelix.android.vpn.VpnFeatureManager;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;
import com.torbelix.android.widgets.utils.WidgetInjectionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WidgetModule_ProvideWidgetInjectionUtilsFactory implements Factory<WidgetInjectionHelper> {
  /**
   * The module whose provideWidgetInjectionUtils method actually constructs the helper.
   */
  public final WidgetModule module;

  /**
   * Bound under the ApplicationContext qualifier listed in the class metadata.
   */
  public final Provider<Context> contextProvider;

  public final Provider<CardsRepository> cardsRepositoryProvider;

  public final Provider<MimicVpnRepository> mimicVpnRepositoryProvider;

  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public final Provider<ZoneRepository> zoneRepositoryProvider;

  public final Provider<VpnFeatureManager> vpnFeatureManagerProvider;

  public WidgetModule_ProvideWidgetInjectionUtilsFactory(WidgetModule module,
      Provider<Context> contextProvider, Provider<CardsRepository> cardsRepositoryProvider,
      Provider<MimicVpnRepository> mimicVpnRepositoryProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
    this.mimicVpnRepositoryProvider = mimicVpnRepositoryProvider;
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.vpnFeatureManagerProvider = vpnFeatureManagerProvider;
  }

  @Override
  public WidgetInjectionHelper get() {
    // The providers are queried left to right in argument order, one get() each. Every call may
    // therefore receive fresh dependency instances unless their bindings are scoped.
    return provideWidgetInjectionUtils(module, contextProvider.get(), cardsRepositoryProvider.get(), mimicVpnRepositoryProvider.get(), vpnCenterRepositoryProvider.get(), zoneRepositoryProvider.get(), vpnFeatureManagerProvider.get());
  }

  public static WidgetModule_ProvideWidgetInjectionUtilsFactory create(WidgetModule module,
      Provider<Context> contextProvider, Provider<CardsRepository> cardsRepositoryProvider,
      Provider<MimicVpnRepository> mimicVpnRepositoryProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<VpnFeatureManager> vpnFeatureManagerProvider) {
    return new WidgetModule_ProvideWidgetInjectionUtilsFactory(module, contextProvider, cardsRepositoryProvider, mimicVpnRepositoryProvider, vpnCenterRepositoryProvider, zoneRepositoryProvider, vpnFeatureManagerProvider);
  }

  /**
   * Parameter order matches the module method exactly. The static form lets a caller supply
   * already resolved dependencies, and a null return throws a NullPointerException.
   */
  public static WidgetInjectionHelper provideWidgetInjectionUtils(WidgetModule instance,
      Context context, CardsRepository cardsRepository, MimicVpnRepository mimicRepository,
      VpnCenterRepository vpnCenterRepository, ZoneRepository zoneRepository,
      VpnFeatureManager vpnFeatureManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetInjectionUtils(context, cardsRepository, mimicRepository, vpnCenterRepository, zoneRepository, vpnFeatureManager));
  }
}
