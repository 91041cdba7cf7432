/*
 * Fills the three injected fields of a DWLocationSelectorFragment. The Context and
 * AnalyticsManager are set through TrackedFragment_MembersInjector's static setters, and its own
 * mimicVpnRepository through the setter below. injectMembers calls each provider once and writes
 * the inherited fields before the declared one.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.fragments.TrackedFragment_MembersInjector;
import com.torbelix.android.mimic.MimicVpnRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DWLocationSelectorFragment_MembersInjector implements MembersInjector<DWLocationSelectorFragment> {
  public final Provider<Context> appContextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<MimicVpnRepository> mimicVpnRepositoryProvider;

  /**
   * Stores the three providers. None of them is called until injectMembers runs.
   */
  public DWLocationSelectorFragment_MembersInjector(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MimicVpnRepository> mimicVpnRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.mimicVpnRepositoryProvider = mimicVpnRepositoryProvider;
  }

  public static MembersInjector<DWLocationSelectorFragment> create(
      Provider<Context> appContextProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MimicVpnRepository> mimicVpnRepositoryProvider) {
    return new DWLocationSelectorFragment_MembersInjector(appContextProvider, analyticsManagerProvider, mimicVpnRepositoryProvider);
  }

  @Override
  public void injectMembers(DWLocationSelectorFragment instance) {
    TrackedFragment_MembersInjector.injectAppContext(instance, appContextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The field declared on this class is written last, after both inherited fields are in place.
    // The value is assigned with no null check.
    injectMimicVpnRepository(instance, mimicVpnRepositoryProvider.get());
  }

  /**
   * Public and static, so a subclass injector could reuse it the way
   * TrackedFragment_MembersInjector's setters are reused above. The field must not be private for
   * this direct write to compile.
   */
  @InjectedFieldSignature("com.torbelix.android.fragments.main.DWLocationSelectorFragment.mimicVpnRepository")
  public static void injectMimicVpnRepository(DWLocationSelectorFragment instance,
      MimicVpnRepository mimicVpnRepository) {
    instance.mimicVpnRepository = mimicVpnRepository;
  }
}
