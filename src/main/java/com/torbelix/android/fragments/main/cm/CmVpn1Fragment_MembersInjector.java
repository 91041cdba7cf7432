/*
 * Fills the injected fields of CmVpn1Fragment from three providers. injectMembers reads each
 * provider once per call. It sets appContext and analyticsManager through the static setters of
 * TrackedFragment_MembersInjector, then assigns globalPropsRepository itself. The constructor and
 * create() only store the providers, so no dependency is fetched until injectMembers runs.
 */
package com.torbelix.android.fragments.main.cm;

import android.content.Context;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.fragments.TrackedFragment_MembersInjector;
import com.torbelix.android.repo.props.repository.GlobalPropsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CmVpn1Fragment_MembersInjector implements MembersInjector<CmVpn1Fragment> {
  public final Provider<Context> appContextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<GlobalPropsRepository> globalPropsRepositoryProvider;

  public CmVpn1Fragment_MembersInjector(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.globalPropsRepositoryProvider = globalPropsRepositoryProvider;
  }

  public static MembersInjector<CmVpn1Fragment> create(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider) {
    return new CmVpn1Fragment_MembersInjector(appContextProvider, analyticsManagerProvider, globalPropsRepositoryProvider);
  }

  @Override
  public void injectMembers(CmVpn1Fragment instance) {
    // Fields reached through TrackedFragment_MembersInjector are filled first, before the field
    // declared on CmVpn1Fragment itself.
    TrackedFragment_MembersInjector.injectAppContext(instance, appContextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectGlobalPropsRepository(instance, globalPropsRepositoryProvider.get());
  }

  /**
   * Static and taking the instance as a parameter, so this one field can be set without a full
   * injectMembers pass; it writes the field directly, so the field must stay visible from this
   * package.
   */
  @InjectedFieldSignature("com.torbelix.android.fragments.main.cm.CmVpn1Fragment.globalPropsRepository")
  public static void injectGlobalPropsRepository(CmVpn1Fragment instance,
      GlobalPropsRepository globalPropsRepository) {
    instance.globalPropsRepository = globalPropsRepository;
  }
}
