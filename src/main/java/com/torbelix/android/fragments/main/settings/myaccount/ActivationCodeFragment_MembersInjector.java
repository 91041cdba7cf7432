/*
 * Fills the injected fields of ActivationCodeFragment from three providers. injectMembers first
 * sets the app context and the analytics manager through the static setters of
 * TrackedFragment_MembersInjector. It then sets billingManager through this class's own setter.
 * Each call reads every provider again, so the fragment receives whatever those providers return
 * at that moment.
 */
package com.torbelix.android.fragments.main.settings.myaccount;

import android.content.Context;

import com.avast.android.secure.browser.billing.BillingManager;
import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.fragments.TrackedFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ActivationCodeFragment_MembersInjector implements MembersInjector<ActivationCodeFragment> {
  public final Provider<Context> appContext;

  public final Provider<AnalyticsManager> analyticsManager;

  public final Provider<BillingManager> billingManager;

  public ActivationCodeFragment_MembersInjector(Provider<Context> appContext,
      Provider<AnalyticsManager> analyticsManager, Provider<BillingManager> billingManager) {
    this.appContext = appContext;
    this.analyticsManager = analyticsManager;
    this.billingManager = billingManager;
  }

  public static MembersInjector<ActivationCodeFragment> create(Provider<Context> appContext,
      Provider<AnalyticsManager> analyticsManager, Provider<BillingManager> billingManager) {
    return new ActivationCodeFragment_MembersInjector(appContext, analyticsManager, billingManager);
  }

  /**
   * Inherited fields are set before the fragment's own field. If a provider throws, the sequence
   * stops and the later fields stay unset.
   */
  @Override
  public void injectMembers(ActivationCodeFragment instance) {
    TrackedFragment_MembersInjector.injectAppContext(instance, appContext.get());
    TrackedFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManager.get());
    injectBillingManager(instance, billingManager.get());
  }

  /**
   * Writes the field directly, so billingManager must stay non-private and visible within this
   * package.
   */
  @InjectedFieldSignature("com.torbelix.android.fragments.main.settings.myaccount.ActivationCodeFragment.billingManager")
  public static void injectBillingManager(ActivationCodeFragment instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
