/*
 * Fills the injectable fields of a PromoCodeFragment from three providers. injectMembers first
 * sets the two fields that TrackedFragment declares, through that class's own injector, and then
 * sets rewardManager here. Each call asks every provider for a value, so the scope of each binding
 * decides whether instances are shared.
 */
package com.torbelix.android.fragments.main.settings.myaccount;

import android.content.Context;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.fragments.TrackedFragment_MembersInjector;
import com.torbelix.android.reward.RewardManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromoCodeFragment_MembersInjector implements MembersInjector<PromoCodeFragment> {
  public final Provider<Context> appContextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<RewardManager> rewardManagerProvider;

  // Keeps the providers without calling them; values are fetched only when injectMembers runs.
  public PromoCodeFragment_MembersInjector(Provider<Context> appContextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RewardManager> rewardManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.rewardManagerProvider = rewardManagerProvider;
  }

  public static MembersInjector<PromoCodeFragment> create(
      Provider<Context> appContextProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RewardManager> rewardManagerProvider) {
    return new PromoCodeFragment_MembersInjector(appContextProvider, analyticsManagerProvider, rewardManagerProvider);
  }

  @Override
  public void injectMembers(PromoCodeFragment instance) {
    // The superclass fields are set before the subclass field, in the same order that Java
    // initialises class hierarchies.
    TrackedFragment_MembersInjector.injectAppContext(instance, appContextProvider.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectRewardManager(instance, rewardManagerProvider.get());
  }

  @InjectedFieldSignature("com.torbelix.android.fragments.main.settings.myaccount.PromoCodeFragment.rewardManager")
  public static void injectRewardManager(PromoCodeFragment instance, RewardManager rewardManager) {
    // Writes the field directly, so rewardManager must stay visible within this package and cannot
    // be made private.
    instance.rewardManager = rewardManager;
  }
}
