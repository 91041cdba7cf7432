/*
 * Builds the application-wide singleton component from a set of module instances. builder()
 * returns a Builder whose setters either store a module or, for every setter marked @Deprecated,
 * only check the argument for null. build() requires the application context module, creates
 * default instances for the five other stored modules that were left unset, and passes all six to
 * the component implementation. Setters can be called in any order and chained, since each returns
 * the same builder.
 */
package com.torbelix.android;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.avast.android.core.app.AppModule;
import com.avast.android.secure.browser.billing.BillingModule;
import com.avast.android.secure.browser.billing.BillingModuleAVG;
import com.avast.android.secure.browser.feedback.FeedbackModule;
import com.avast.android.secure.browser.mycomm.account.AccountModule;
import com.avast.android.secure.browser.mycomm.account.AccountModuleAVG;
import com.torbelix.android.adblock.AdBlockModule;
import com.torbelix.android.amp.AmpModule;
import com.torbelix.android.analytics.AnalyticsModule;
import com.torbelix.android.antitrack.AntiTrackModule;
import com.torbelix.android.components.cm.CmModule;
import com.torbelix.android.dns.DnsModule;
import com.torbelix.android.favicons.FaviconsModule;
import com.torbelix.android.jobs.BrowserSyncModule;
import com.torbelix.android.legacy.LegacyModule;
import com.torbelix.android.logic.firebase.AnalyticsHelperModule;
import com.torbelix.android.messaging.MessageHandlerModule;
import com.torbelix.android.messaging.MessagingModule;
import com.torbelix.android.metafs.MetaFsModule;
import com.torbelix.android.pincode.PinModule;
import com.torbelix.android.pincode.encryption.DbKeyModule;
import com.torbelix.android.pincode.encryption.EncryptionModule;
import com.torbelix.android.privacystatistics.PrivacyStatisticsRepositoryModule;
import com.torbelix.android.process.ProcessModule;
import com.torbelix.android.repo.DispatcherModule;
import com.torbelix.android.repo.SecurityPresetDefaultsModule;
import com.torbelix.android.repo.logic.MetaFsEncryptionManagerModule;
import com.torbelix.android.repo.main.dao.MainDaoModule;
import com.torbelix.android.repo.main.repository.MainRepositoryModule;
import com.torbelix.android.repo.props.repository.PropsRepositoryModule;
import com.torbelix.android.request.RemoteRequestModule;
import com.torbelix.android.request.RequestTunnellerModule;
import com.torbelix.android.reward.RewardsModule;
import com.torbelix.android.securityscanner.SecurityScanModule;
import com.torbelix.android.speeddial.main.SpeedDialModule;
import com.torbelix.android.sync.BrowserSyncFeatureModule;
import com.torbelix.android.utils.MetaFsPresetsModule;
import com.torbelix.android.utils.WidgetModule;
import com.torbelix.android.utils.datastore.DataStoreModule;
import com.torbelix.android.utils.datastore.HiltWrapper_DataStoreModule;
import com.torbelix.android.vault.MediaVaultManagerModule;
import com.torbelix.android.vault.domain.module.FileManagerModule;
import com.torbelix.android.vpn.VpnModule;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepositoryModule;
import com.torbelix.android.webshield.WebShieldModule;
import com.torbelix.android.widgets.AppWidgetModule;
import com.torbelix.android.widgets.blognews.data.BlogNewsRepositoryModule;

import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * The outer class has no instance members; its only use is the static builder() entry point.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTentaApplication_HiltComponents_SingletonC {
  // Returns a new, empty builder on each call, so builders never share module state with one
  // another.
  public static Builder builder() {
    return new Builder();
  }

  // Holds the six modules that the component is built from. A field left null is either filled
  // with a default in build() or, for the context module, makes build() fail.
  public static final class Builder {
    /**
     * Required module that wraps the application context; it has no default, so it must be set
     * before build().
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * Optional, like the four module fields below it; if it is still null when build() runs, it is
     * replaced with new AvModule().
     */
    public AvModule avModule;

    public CmModule cmModule;

    public LegacyModule legacyModule;

    public MetaFsPresetsModule metaFsPresetsModule;

    public WidgetModule widgetModule;

    /**
     * Rejects null with a NullPointerException here at the call site rather than in build();
     * calling it twice keeps the second module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The instance passed here replaces the default that build() would otherwise create, and it is
     * the one handed to the component.
     */
    public Builder avModule(AvModule avModule) {
      this.avModule = Preconditions.checkNotNull(avModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Calling this setter and the next one with different module objects, or with the same object
     * twice, yields the same component as not calling them at all.
     */
    @Deprecated
    public Builder billingModule(BillingModule billingModule) {
      Preconditions.checkNotNull(billingModule);
      return this;
    }

    @Deprecated
    public Builder billingModuleAVG(BillingModuleAVG billingModuleAVG) {
      Preconditions.checkNotNull(billingModuleAVG);
      return this;
    }

    @Deprecated
    public Builder feedbackModule(FeedbackModule feedbackModule) {
      Preconditions.checkNotNull(feedbackModule);
      return this;
    }

    @Deprecated
    public Builder accountModule(AccountModule accountModule) {
      Preconditions.checkNotNull(accountModule);
      return this;
    }

    @Deprecated
    public Builder accountModuleAVG(AccountModuleAVG accountModuleAVG) {
      Preconditions.checkNotNull(accountModuleAVG);
      return this;
    }

    @Deprecated
    public Builder browserSyncModule(BrowserSyncModule browserSyncModule) {
      Preconditions.checkNotNull(browserSyncModule);
      return this;
    }

    /**
     * Stored like avModule: a later call replaces an earlier one, and if it is never called,
     * build() supplies new CmModule().
     */
    public Builder cmModule(CmModule cmModule) {
      this.cmModule = Preconditions.checkNotNull(cmModule);
      return this;
    }

    /**
     * From here to the end of the builder, only the setters for legacyModule, metaFsPresetsModule
     * and widgetModule store their argument; every other setter in between only checks it for
     * null.
     */
    @Deprecated
    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    @Deprecated
    public Builder dataStoreModule(DataStoreModule dataStoreModule) {
      Preconditions.checkNotNull(dataStoreModule);
      return this;
    }

    @Deprecated
    public Builder mainDaoModule(MainDaoModule mainDaoModule) {
      Preconditions.checkNotNull(mainDaoModule);
      return this;
    }

    @Deprecated
    public Builder mainRepositoryModule(MainRepositoryModule mainRepositoryModule) {
      Preconditions.checkNotNull(mainRepositoryModule);
      return this;
    }

    @Deprecated
    public Builder encryptionModule(EncryptionModule encryptionModule) {
      Preconditions.checkNotNull(encryptionModule);
      return this;
    }

    @Deprecated
    public Builder dbKeyModule(DbKeyModule dbKeyModule) {
      Preconditions.checkNotNull(dbKeyModule);
      return this;
    }

    @Deprecated
    public Builder pinModule(PinModule pinModule) {
      Preconditions.checkNotNull(pinModule);
      return this;
    }

    @Deprecated
    public Builder propsRepositoryModule(PropsRepositoryModule propsRepositoryModule) {
      Preconditions.checkNotNull(propsRepositoryModule);
      return this;
    }

    @Deprecated
    public Builder mediaVaultManagerModule(MediaVaultManagerModule mediaVaultManagerModule) {
      Preconditions.checkNotNull(mediaVaultManagerModule);
      return this;
    }

    @Deprecated
    public Builder fileManagerModule(FileManagerModule fileManagerModule) {
      Preconditions.checkNotNull(fileManagerModule);
      return this;
    }

    @Deprecated
    public Builder metaFsModule(MetaFsModule metaFsModule) {
      Preconditions.checkNotNull(metaFsModule);
      return this;
    }

    @Deprecated
    public Builder metaFsEncryptionManagerModule(
        MetaFsEncryptionManagerModule metaFsEncryptionManagerModule) {
      Preconditions.checkNotNull(metaFsEncryptionManagerModule);
      return this;
    }

    @Deprecated
    public Builder adBlockModule(AdBlockModule adBlockModule) {
      Preconditions.checkNotNull(adBlockModule);
      return this;
    }

    @Deprecated
    public Builder securityPresetDefaultsModule(
        SecurityPresetDefaultsModule securityPresetDefaultsModule) {
      Preconditions.checkNotNull(securityPresetDefaultsModule);
      return this;
    }

    @Deprecated
    public Builder vpnModule(VpnModule vpnModule) {
      Preconditions.checkNotNull(vpnModule);
      return this;
    }

    /**
     * One of the five optional stored modules. The instance set here reaches the component
     * unchanged, because build() creates a LegacyModule only when this field is still null.
     */
    public Builder legacyModule(LegacyModule legacyModule) {
      this.legacyModule = Preconditions.checkNotNull(legacyModule);
      return this;
    }

    /**
     * Returns this after the check, so it can sit anywhere in a chained call without changing the
     * result.
     */
    @Deprecated
    public Builder processModule(ProcessModule processModule) {
      Preconditions.checkNotNull(processModule);
      return this;
    }

    @Deprecated
    public Builder antiTrackModule(AntiTrackModule antiTrackModule) {
      Preconditions.checkNotNull(antiTrackModule);
      return this;
    }

    @Deprecated
    public Builder vpnCenterRepositoryModule(VpnCenterRepositoryModule vpnCenterRepositoryModule) {
      Preconditions.checkNotNull(vpnCenterRepositoryModule);
      return this;
    }

    @Deprecated
    public Builder remoteRequestModule(RemoteRequestModule remoteRequestModule) {
      Preconditions.checkNotNull(remoteRequestModule);
      return this;
    }

    @Deprecated
    public Builder requestTunnellerModule(RequestTunnellerModule requestTunnellerModule) {
      Preconditions.checkNotNull(requestTunnellerModule);
      return this;
    }

    @Deprecated
    public Builder dnsModule(DnsModule dnsModule) {
      Preconditions.checkNotNull(dnsModule);
      return this;
    }

    @Deprecated
    public Builder webShieldModule(WebShieldModule webShieldModule) {
      Preconditions.checkNotNull(webShieldModule);
      return this;
    }

    @Deprecated
    public Builder privacyStatisticsRepositoryModule(
        PrivacyStatisticsRepositoryModule privacyStatisticsRepositoryModule) {
      Preconditions.checkNotNull(privacyStatisticsRepositoryModule);
      return this;
    }

    @Deprecated
    public Builder ampModule(AmpModule ampModule) {
      Preconditions.checkNotNull(ampModule);
      return this;
    }

    @Deprecated
    public Builder messagingModule(MessagingModule messagingModule) {
      Preconditions.checkNotNull(messagingModule);
      return this;
    }

    @Deprecated
    public Builder messageHandlerModule(MessageHandlerModule messageHandlerModule) {
      Preconditions.checkNotNull(messageHandlerModule);
      return this;
    }

    @Deprecated
    public Builder rewardsModule(RewardsModule rewardsModule) {
      Preconditions.checkNotNull(rewardsModule);
      return this;
    }

    @Deprecated
    public Builder faviconsModule(FaviconsModule faviconsModule) {
      Preconditions.checkNotNull(faviconsModule);
      return this;
    }

    /**
     * Stored and defaulted in build() like the other optional modules. Setting it after build()
     * does not affect a component already built, since build() reads the field once at that point.
     */
    public Builder metaFsPresetsModule(MetaFsPresetsModule metaFsPresetsModule) {
      this.metaFsPresetsModule = Preconditions.checkNotNull(metaFsPresetsModule);
      return this;
    }

    @Deprecated
    public Builder securityScanModule(SecurityScanModule securityScanModule) {
      Preconditions.checkNotNull(securityScanModule);
      return this;
    }

    @Deprecated
    public Builder speedDialModule(SpeedDialModule speedDialModule) {
      Preconditions.checkNotNull(speedDialModule);
      return this;
    }

    @Deprecated
    public Builder appWidgetModule(AppWidgetModule appWidgetModule) {
      Preconditions.checkNotNull(appWidgetModule);
      return this;
    }

    @Deprecated
    public Builder blogNewsRepositoryModule(BlogNewsRepositoryModule blogNewsRepositoryModule) {
      Preconditions.checkNotNull(blogNewsRepositoryModule);
      return this;
    }

    /**
     * Last of the storing setters; the field it fills is the final argument passed to the
     * component constructor.
     */
    public Builder widgetModule(WidgetModule widgetModule) {
      this.widgetModule = Preconditions.checkNotNull(widgetModule);
      return this;
    }

    /**
     * Only checks for null, like the setters around it; the module passed plays no part in
     * build().
     */
    @Deprecated
    public Builder hiltWrapper_DataStoreModule(
        HiltWrapper_DataStoreModule hiltWrapper_DataStoreModule) {
      Preconditions.checkNotNull(hiltWrapper_DataStoreModule);
      return this;
    }

    @Deprecated
    public Builder browserSyncFeatureModule(BrowserSyncFeatureModule browserSyncFeatureModule) {
      Preconditions.checkNotNull(browserSyncFeatureModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    @Deprecated
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    @Deprecated
    public Builder analyticsHelperModule(AnalyticsHelperModule analyticsHelperModule) {
      Preconditions.checkNotNull(analyticsHelperModule);
      return this;
    }

    /**
     * Checks the required module first, so a missing context module throws IllegalStateException
     * before any default is created. It then fills each null optional field in place and passes
     * the six modules in a fixed order. Example: with only the context module set, build() creates
     * a new AvModule, CmModule, LegacyModule, MetaFsPresetsModule and WidgetModule; with avModule
     * also set to M, M is passed and the other four are new.
     */
    public TentaApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the field is null;
      // because the setter rejects null, this happens only if the setter was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaults are written back into the builder's fields, so a second build() on the same
      // builder reuses these instances instead of creating new ones.
      if (avModule == null) {
        this.avModule = new AvModule();
      }
      if (cmModule == null) {
        this.cmModule = new CmModule();
      }
      if (legacyModule == null) {
        this.legacyModule = new LegacyModule();
      }
      if (metaFsPresetsModule == null) {
        this.metaFsPresetsModule = new MetaFsPresetsModule();
      }
      if (widgetModule == null) {
        this.widgetModule = new WidgetModule();
      }
      // Each build() creates a new component, even from the same builder; only the module objects
      // can be shared between the two.
      return new SingletonComponentImpl(applicationContextModule, avModule, cmModule, legacyModule, metaFsPresetsModule, widgetModule);
    }
  }
}
