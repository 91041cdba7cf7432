/*
 * Declares the Dagger component tree that Hilt builds for the app. SingletonC sits at the root,
 * with ActivityRetainedC and ServiceC beneath it; ActivityC and ViewModelC sit beneath
 * ActivityRetainedC; FragmentC and ViewC sit beneath ActivityC; and ViewWithFragmentC sits beneath
 * FragmentC. Each parent reaches a child through a builder module it installs and a builder entry
 * point it implements, which Hilt's component managers call as the Android objects are created. A
 * binding installed in a component is visible to every component below it and never to those
 * above. Each *_GeneratedInjector interface on a component is how the matching application,
 * activity, fragment or service gets its fields injected.
 */
package com.torbelix.android;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.avast.android.core.app.AppModule;
import com.avast.android.secure.browser.billing.BillingModule;
import com.avast.android.secure.browser.billing.BillingModuleAVG;
import com.avast.android.secure.browser.feedback.FeedbackModule;
import com.avast.android.secure.browser.feedback.FeedbackViewModel_HiltModules;
import com.avast.android.secure.browser.mycomm.account.AccountModule;
import com.avast.android.secure.browser.mycomm.account.AccountModuleAVG;
import com.torbelix.android.activities.ATentaActivity_GeneratedInjector;
import com.torbelix.android.activities.MainActivity_GeneratedInjector;
import com.torbelix.android.activities.modal.ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_HiltModule;
import com.torbelix.android.adblock.AdBlockModule;
import com.torbelix.android.adblock.WhitelistVM_HiltModules;
import com.torbelix.android.adblock.data.AdBlockEntryPoint;
import com.torbelix.android.amp.AmpEntryPoint;
import com.torbelix.android.amp.AmpModule;
import com.torbelix.android.analytics.AnalyticsModule;
import com.torbelix.android.antitrack.AntiTrackEntryPoint;
import com.torbelix.android.antitrack.AntiTrackModule;
import com.torbelix.android.client.model.ClientEntryPoint;
import com.torbelix.android.components.addressbar.AmpTilesViewModel_HiltModules;
import com.torbelix.android.components.cm.CmModule;
import com.torbelix.android.components.notifiable.NotifiableViewModel_HiltModules;
import com.torbelix.android.components.widgets.qrscanner.ScannerSavedState_HiltModules;
import com.torbelix.android.data.AvEntryPoint;
import com.torbelix.android.dns.DnsModule;
import com.torbelix.android.dns.data.DnsEntryPoint;
import com.torbelix.android.favicons.FaviconsModule;
import com.torbelix.android.foreground.MainContentViewModel_HiltModules;
import com.torbelix.android.foreground.SecurityScanViewModel_HiltModules;
import com.torbelix.android.foreground.cards.HiltWrapper_Split_BillingManagerInjectorEntryPoint;
import com.torbelix.android.fragments.main.AMainFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.AdBlockFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.AdBlockViewModel_HiltModules;
import com.torbelix.android.fragments.main.BrowserFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.BrowserViewModel_HiltModules;
import com.torbelix.android.fragments.main.BrowserVpnFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.BrowserVpnViewModel_HiltModules;
import com.torbelix.android.fragments.main.DWLocationSelectorFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.DnsSelectorFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.DnsSelectorViewModel_HiltModules;
import com.torbelix.android.fragments.main.FeedbackFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.GlobalPropsViewModel_HiltModules;
import com.torbelix.android.fragments.main.HomeFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.HomeViewModel_HiltModules;
import com.torbelix.android.fragments.main.LocationSelectorFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.LocationSelectorViewModel_HiltModules;
import com.torbelix.android.fragments.main.MainContentFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.MainFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.MainFragment_MainSavedState_HiltModules;
import com.torbelix.android.fragments.main.MainReloadFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.ModeAwareViewModel_HiltModules;
import com.torbelix.android.fragments.main.PrefPropsViewModel_HiltModules;
import com.torbelix.android.fragments.main.PrivacyStatisticsFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.ScannerFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.SearchEnginesFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.SearchEnginesViewModel_HiltModules;
import com.torbelix.android.fragments.main.SecurityScanFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.SplashFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.SplashViewModel_HiltModules;
import com.torbelix.android.fragments.main.SyncViewModel_HiltModules;
import com.torbelix.android.fragments.main.TabZoneSwitcherFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.TimePeriodFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.UpsellFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.UpsellViewModel_HiltModules;
import com.torbelix.android.fragments.main.VpnCenterViewModel_HiltModules;
import com.torbelix.android.fragments.main.WhitelistFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.ZoneSwitcherViewModel_HiltModules;
import com.torbelix.android.fragments.main.ZoneViewModel_HiltModules;
import com.torbelix.android.fragments.main.antitrack.AtViewModel_HiltModules;
import com.torbelix.android.fragments.main.av.AvInfectedFilesFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.av.AvViewModel_HiltModules;
import com.torbelix.android.fragments.main.bookmark.BookmarkEditorFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.bookmark.BookmarkViewModel_HiltModules;
import com.torbelix.android.fragments.main.bookmark.BookmarksFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.bookmark.CardsViewModel_HiltModules;
import com.torbelix.android.fragments.main.bookmark.SpeedDialEditorFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.cm.CmPageFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.cm.CmPageViewModel_HiltModules;
import com.torbelix.android.fragments.main.cm.CmVpn1Fragment_GeneratedInjector;
import com.torbelix.android.fragments.main.history.HistoryFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.onboarding.OnboardingFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.onboarding.OnboardingViewModel_HiltModules;
import com.torbelix.android.fragments.main.passwordmanager.ManagePasswordFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel_HiltModules;
import com.torbelix.android.fragments.main.settings.AboutFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.AboutViewModel_HiltModules;
import com.torbelix.android.fragments.main.settings.AdvancedSettingsFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.AdvancedSettingsViewModel_HiltModules;
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel_HiltModules;
import com.torbelix.android.fragments.main.settings.AppWidgetsFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.DeviceWideFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.DeviceWideViewModel_HiltModules;
import com.torbelix.android.fragments.main.settings.MyAccountViewModel_HiltModules;
import com.torbelix.android.fragments.main.settings.SettingsFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.SettingsViewModel_HiltModules;
import com.torbelix.android.fragments.main.settings.pin.PinCodeFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.browserlock.BrowserLockFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.browserlock.LockOptionsFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.myaccount.ActivationCodeFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.myaccount.MyAccountFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.myaccount.PromoCodeFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.myaccount.PromoCodeViewModel_HiltModules;
import com.torbelix.android.fragments.main.settings.myaccount.ReferAFriendFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.myaccount.RewardHistoryFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.myaccount.RewardsFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.myaccount.auth.AuthBaseFragment_GeneratedInjector;
import com.torbelix.android.fragments.main.settings.myaccount.auth.AuthViewModel_HiltModules;
import com.torbelix.android.fragments.main.settings.pin.PinViewModel_HiltModules;
import com.torbelix.android.jobs.AuthLoaderWorkManager_AuthLoaderWorker_HiltModule;
import com.torbelix.android.jobs.AutocompleteSyncWorkManager_AutocompleteSyncWorker_HiltModule;
import com.torbelix.android.jobs.BrowserSyncModule;
import com.torbelix.android.jobs.ResetWorkManager_ResetWorker_HiltModule;
import com.torbelix.android.legacy.LegacyModule;
import com.torbelix.android.logic.browser.BrowserConnection_HiltModules;
import com.torbelix.android.logic.firebase.AnalyticsHelperModule;
import com.torbelix.android.messaging.MessageHandlerModule;
import com.torbelix.android.messaging.MessagingModule;
import com.torbelix.android.messaging.MessagingService_GeneratedInjector;
import com.torbelix.android.messaging.TokenRefreshWorker_HiltModule;
import com.torbelix.android.metafs.MetaFsModule;
import com.torbelix.android.metafs.MetaFsServiceBase_GeneratedInjector;
import com.torbelix.android.metafs.util.MetaFsEntryPoint;
import com.torbelix.android.mimic.MimicVpnEntryPoint;
import com.torbelix.android.mimic.MimicVpnService_GeneratedInjector;
import com.torbelix.android.mimic.ZoneMimicManagerEntryPoint;
import com.torbelix.android.pincode.PinEntryPoint;
import com.torbelix.android.pincode.PinModule;
import com.torbelix.android.pincode.encryption.DbKeyModule;
import com.torbelix.android.pincode.encryption.EncryptionEntryPoint;
import com.torbelix.android.pincode.encryption.EncryptionModule;
import com.torbelix.android.privacystatistics.DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_HiltModule;
import com.torbelix.android.privacystatistics.PrivacyStatisticsRepositoryModule;
import com.torbelix.android.privacystatistics.PrivacyStatisticsViewModel_HiltModules;
import com.torbelix.android.process.ProcessModule;
import com.torbelix.android.repo.DispatcherModule;
import com.torbelix.android.repo.SecurityPresetDefaultsModule;
import com.torbelix.android.repo.logic.MetaFsEncryptionManagerModule;
import com.torbelix.android.repo.main.dao.MainDaoModule;
import com.torbelix.android.repo.main.repository.MainRepositoryModule;
import com.torbelix.android.repo.props.repository.PropsRepositoryModule;
import com.torbelix.android.request.RemoteRequestEntryPoint;
import com.torbelix.android.request.RemoteRequestModule;
import com.torbelix.android.request.RequestTunnellerModule;
import com.torbelix.android.reward.RewardsEntryPoint;
import com.torbelix.android.reward.RewardsModule;
import com.torbelix.android.securityscanner.SecurityScanModule;
import com.torbelix.android.securityscanner.data.SecurityScanEntryPoint;
import com.torbelix.android.speeddial.main.SpeedDialEntryPoint;
import com.torbelix.android.speeddial.main.SpeedDialModule;
import com.torbelix.android.sync.BrowserSyncFeatureEntryPoint;
import com.torbelix.android.sync.BrowserSyncFeatureModule;
import com.torbelix.android.updater.UpdateAssetsWorkerPro_HiltModule;
import com.torbelix.android.updater.UpdateAssetsWorker_HiltModule;
import com.torbelix.android.utils.DayNightViewModel_HiltModules;
import com.torbelix.android.utils.MetaFsPresetsModule;
import com.torbelix.android.utils.WidgetModule;
import com.torbelix.android.utils.datastore.HiltWrapper_DataStoreModule;
import com.torbelix.android.vault.MediaVaultEntryPoint;
import com.torbelix.android.vault.MediaVaultManagerModule;
import com.torbelix.android.vault.domain.module.FileManagerModule;
import com.torbelix.android.vault.domain.module.ViewerModule;
import com.torbelix.android.vault.ui.fragment.VaultMainFragment_GeneratedInjector;
import com.torbelix.android.vault.ui.fragment.VaultMainFragment_LocalSavedStateVM_HiltModules;
import com.torbelix.android.vault.ui.fragment.downloads.VaultDownloadManagerFragment_GeneratedInjector;
import com.torbelix.android.vault.ui.fragment.downloads.VaultDownloadSettingsFragment_GeneratedInjector;
import com.torbelix.android.vault.ui.viewmodel.DownloadManagerViewModel_HiltModules;
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel_HiltModules;
import com.torbelix.android.vault.ui.viewmodel.ViewerViewModel_HiltModules;
import com.torbelix.android.vpn.HiltWrapper_BrowserVpnEntryPoint;
import com.torbelix.android.vpn.HiltWrapper_DeviceWideVpnEntryPoint;
import com.torbelix.android.vpn.VpnFeatureEntryPoint;
import com.torbelix.android.vpn.VpnModule;
import com.torbelix.android.vpn.vpncenter.VpnCenterEntryPoint;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepositoryModule;
import com.torbelix.android.vpn.vpncenter.VpnSyncEntryPoint;
import com.torbelix.android.vpn.vpncenter.VpnSyncWorker_HiltModule;
import com.torbelix.android.webshield.WebShieldEntryPoint;
import com.torbelix.android.webshield.WebShieldModule;
import com.torbelix.android.webshield.WebShieldViewModel_HiltModules;
import com.torbelix.android.widgets.AppWidgetModule;
import com.torbelix.android.widgets.blognews.BlogNewsWorker_HiltModule;
import com.torbelix.android.widgets.blognews.data.BlogNewsRepositoryModule;
import com.torbelix.android.widgets.utils.WidgetEntryPoint;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested component classes. The order in which they are
 * declared has no effect on the parent-child links, which come from the builder modules each
 * component installs and the builder entry points its parent implements.
 */
public final class TentaApplication_HiltComponents {
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Hilt's ViewComponentManager obtains this builder through ActivityC's
     * ViewComponentBuilderEntryPoint and binds the view instance into it before build(). A view
     * can therefore only get this component once its context leads back to an injected activity.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }

  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Reached through FragmentC's ViewWithFragmentComponentBuilderEntryPoint. The owning
     * fragment's component must therefore already exist before a view of this kind can be built.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }

  }

  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements AMainFragment_GeneratedInjector, AdBlockFragment_GeneratedInjector, BrowserFragment_GeneratedInjector, BrowserVpnFragment_GeneratedInjector, DWLocationSelectorFragment_GeneratedInjector, DnsSelectorFragment_GeneratedInjector, FeedbackFragment_GeneratedInjector, HomeFragment_GeneratedInjector, LocationSelectorFragment_GeneratedInjector, MainContentFragment_GeneratedInjector, MainFragment_GeneratedInjector, MainReloadFragment_GeneratedInjector, PrivacyStatisticsFragment_GeneratedInjector, ScannerFragment_GeneratedInjector, SearchEnginesFragment_GeneratedInjector, SecurityScanFragment_GeneratedInjector, SplashFragment_GeneratedInjector, TabZoneSwitcherFragment_GeneratedInjector, TimePeriodFragment_GeneratedInjector, UpsellFragment_GeneratedInjector, WhitelistFragment_GeneratedInjector, AvInfectedFilesFragment_GeneratedInjector, BookmarkEditorFragment_GeneratedInjector, BookmarksFragment_GeneratedInjector, SpeedDialEditorFragment_GeneratedInjector, CmPageFragment_GeneratedInjector, CmVpn1Fragment_GeneratedInjector, HistoryFragment_GeneratedInjector, OnboardingFragment_GeneratedInjector, ManagePasswordFragment_GeneratedInjector, PasswordManagerFragment_GeneratedInjector, AboutFragment_GeneratedInjector, AdvancedSettingsFragment_GeneratedInjector, AppWidgetsFragment_GeneratedInjector, DeviceWideFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, BrowserLockFragment_GeneratedInjector, LockOptionsFragment_GeneratedInjector, PinCodeFragment_GeneratedInjector, ActivationCodeFragment_GeneratedInjector, MyAccountFragment_GeneratedInjector, PromoCodeFragment_GeneratedInjector, ReferAFriendFragment_GeneratedInjector, RewardHistoryFragment_GeneratedInjector, RewardsFragment_GeneratedInjector, AuthBaseFragment_GeneratedInjector, VaultMainFragment_GeneratedInjector, VaultDownloadManagerFragment_GeneratedInjector, VaultDownloadSettingsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // FragmentComponentManager gets this builder through ActivityC's
    // FragmentComponentBuilderEntryPoint and binds the fragment into it. Because of that path, a
    // fragment can only be injected while it is attached to an activity that is injected through
    // ActivityC.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }

  }

  @Subcomponent(modules = {
      AboutViewModel_HiltModules.BindsModule.class,
      AdBlockViewModel_HiltModules.BindsModule.class,
      AdvancedSettingsViewModel_HiltModules.BindsModule.class,
      AmpTilesViewModel_HiltModules.BindsModule.class,
      AppWidgetViewModel_HiltModules.BindsModule.class,
      AtViewModel_HiltModules.BindsModule.class,
      AuthViewModel_HiltModules.BindsModule.class,
      AvViewModel_HiltModules.BindsModule.class,
      BookmarkViewModel_HiltModules.BindsModule.class,
      BrowserConnection_HiltModules.BindsModule.class,
      BrowserViewModel_HiltModules.BindsModule.class,
      BrowserVpnViewModel_HiltModules.BindsModule.class,
      CardsViewModel_HiltModules.BindsModule.class,
      CmPageViewModel_HiltModules.BindsModule.class,
      DayNightViewModel_HiltModules.BindsModule.class,
      DeviceWideViewModel_HiltModules.BindsModule.class,
      DnsSelectorViewModel_HiltModules.BindsModule.class,
      DownloadManagerViewModel_HiltModules.BindsModule.class,
      FeedbackViewModel_HiltModules.BindsModule.class,
      GlobalPropsViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      LocationSelectorViewModel_HiltModules.BindsModule.class,
      MainContentViewModel_HiltModules.BindsModule.class,
      MainFragment_MainSavedState_HiltModules.BindsModule.class,
      ModeAwareViewModel_HiltModules.BindsModule.class,
      MyAccountViewModel_HiltModules.BindsModule.class,
      NotifiableViewModel_HiltModules.BindsModule.class,
      OnboardingViewModel_HiltModules.BindsModule.class,
      PasswordManagerViewModel_HiltModules.BindsModule.class,
      PinViewModel_HiltModules.BindsModule.class,
      PrefPropsViewModel_HiltModules.BindsModule.class,
      PrivacyStatisticsViewModel_HiltModules.BindsModule.class,
      PromoCodeViewModel_HiltModules.BindsModule.class,
      ScannerSavedState_HiltModules.BindsModule.class,
      SearchEnginesViewModel_HiltModules.BindsModule.class,
      SecurityScanViewModel_HiltModules.BindsModule.class,
      SettingsViewModel_HiltModules.BindsModule.class,
      SplashViewModel_HiltModules.BindsModule.class,
      SyncViewModel_HiltModules.BindsModule.class,
      UpsellViewModel_HiltModules.BindsModule.class,
      VaultMainFragment_LocalSavedStateVM_HiltModules.BindsModule.class,
      VaultViewModel_HiltModules.BindsModule.class,
      ViewerModule.class,
      ViewerViewModel_HiltModules.BindsModule.class,
      VpnCenterViewModel_HiltModules.BindsModule.class,
      WebShieldViewModel_HiltModules.BindsModule.class,
      WhitelistVM_HiltModules.BindsModule.class,
      ZoneSwitcherViewModel_HiltModules.BindsModule.class,
      ZoneViewModel_HiltModules.BindsModule.class
  })
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // HiltViewModelFactory uses this builder once per ViewModel it creates, supplying that
    // ViewModel's SavedStateHandle before build(). Two ViewModels of the same class in different
    // fragments therefore get two separate ViewModelC graphs.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }

  }

  /**
   * ActivityC is rebuilt for every activity instance, including after a rotation, so anything
   * meant to survive that belongs in ActivityRetainedC. Only ATentaActivity and MainActivity are
   * injected through it. It hands out FragmentC and ViewC builders through the two builder entry
   * points. The DefaultViewModelFactories and ViewModelFactory entry points let activities obtain
   * the Hilt-aware ViewModel factory. Bindings from FragmentCBuilderModule and
   * ViewCBuilderModule are visible to fragments and views below, but not to ViewModels.
   */
  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class
  })
  @ActivityScoped
  public abstract static class ActivityC implements ATentaActivity_GeneratedInjector, MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityComponentManager obtains this builder from ActivityRetainedC's
    // ActivityComponentBuilderEntryPoint and binds the activity into it. Each new ActivityC is
    // therefore a child of the retained component kept for that activity. For example, after two
    // rotations, one ActivityRetainedC has been parent to three ActivityC instances in turn.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }

    // Exposes the ViewModelC builder so that the activity-level factory can build ViewModel
    // graphs. The binding for it comes from ViewModelCBuilderModule, which is installed in the
    // parent ActivityRetainedC and is reachable here because child components inherit their
    // parent's bindings.
    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    // Returns the set of class-name keys contributed by the KeyModules installed in
    // ActivityRetainedC. The factory checks a requested ViewModel class against this set and hands
    // names that are absent to the ordinary delegate factory. A ViewModel added as a KeyModule in
    // ActivityRetainedC must also appear as a BindsModule in ViewModelC; otherwise its key is
    // present, but the map holds no provider for it.
    @Override
    @HiltViewModelMap.KeySet
    public abstract Set<String> getViewModelKeys();
  }

  @Subcomponent(modules = {
      AboutViewModel_HiltModules.KeyModule.class,
      AdBlockViewModel_HiltModules.KeyModule.class,
      AdvancedSettingsViewModel_HiltModules.KeyModule.class,
      AmpTilesViewModel_HiltModules.KeyModule.class,
      AppWidgetViewModel_HiltModules.KeyModule.class,
      AtViewModel_HiltModules.KeyModule.class,
      AuthViewModel_HiltModules.KeyModule.class,
      AvViewModel_HiltModules.KeyModule.class,
      BookmarkViewModel_HiltModules.KeyModule.class,
      BrowserConnection_HiltModules.KeyModule.class,
      BrowserViewModel_HiltModules.KeyModule.class,
      BrowserVpnViewModel_HiltModules.KeyModule.class,
      CardsViewModel_HiltModules.KeyModule.class,
      CmPageViewModel_HiltModules.KeyModule.class,
      DayNightViewModel_HiltModules.KeyModule.class,
      DeviceWideViewModel_HiltModules.KeyModule.class,
      DnsSelectorViewModel_HiltModules.KeyModule.class,
      DownloadManagerViewModel_HiltModules.KeyModule.class,
      FeedbackViewModel_HiltModules.KeyModule.class,
      GlobalPropsViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      LocationSelectorViewModel_HiltModules.KeyModule.class,
      MainContentViewModel_HiltModules.KeyModule.class,
      MainFragment_MainSavedState_HiltModules.KeyModule.class,
      ModeAwareViewModel_HiltModules.KeyModule.class,
      MyAccountViewModel_HiltModules.KeyModule.class,
      NotifiableViewModel_HiltModules.KeyModule.class,
      OnboardingViewModel_HiltModules.KeyModule.class,
      PasswordManagerViewModel_HiltModules.KeyModule.class,
      PinViewModel_HiltModules.KeyModule.class,
      PrefPropsViewModel_HiltModules.KeyModule.class,
      PrivacyStatisticsViewModel_HiltModules.KeyModule.class,
      PromoCodeViewModel_HiltModules.KeyModule.class,
      ScannerSavedState_HiltModules.KeyModule.class,
      SearchEnginesViewModel_HiltModules.KeyModule.class,
      SecurityScanViewModel_HiltModules.KeyModule.class,
      SettingsViewModel_HiltModules.KeyModule.class,
      SplashViewModel_HiltModules.KeyModule.class,
      SyncViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      UpsellViewModel_HiltModules.KeyModule.class,
      VaultMainFragment_LocalSavedStateVM_HiltModules.KeyModule.class,
      VaultViewModel_HiltModules.KeyModule.class,
      ViewerViewModel_HiltModules.KeyModule.class,
      VpnCenterViewModel_HiltModules.KeyModule.class,
      WebShieldViewModel_HiltModules.KeyModule.class,
      WhitelistVM_HiltModules.KeyModule.class,
      ZoneSwitcherViewModel_HiltModules.KeyModule.class,
      ZoneViewModel_HiltModules.KeyModule.class
  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityRetainedComponentManager reaches this builder through SingletonC's
    // ActivityRetainedComponentBuilderEntryPoint and keeps the built component inside a ViewModel.
    // That is how a single instance outlives rotations and is dropped only when the activity
    // finishes for good.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }

  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements MessagingService_GeneratedInjector, MetaFsServiceBase_GeneratedInjector, MimicVpnService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentManager gets this builder from SingletonC's
     * ServiceComponentBuilderEntryPoint and binds the service instance into it before build(), so
     * each service has its own component rather than sharing one.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }

  }

  @Component(modules = {
      AccountModule.class,
      AccountModuleAVG.class,
      AdBlockModule.class,
      AmpModule.class,
      AnalyticsHelperModule.class,
      AnalyticsModule.class,
      AntiTrackModule.class,
      AppModule.class,
      AppWidgetModule.class,
      ApplicationContextModule.class,
      AuthLoaderWorkManager_AuthLoaderWorker_HiltModule.class,
      AutocompleteSyncWorkManager_AutocompleteSyncWorker_HiltModule.class,
      AvModule.class,
      BillingModule.class,
      BillingModuleAVG.class,
      BlogNewsRepositoryModule.class,
      BlogNewsWorker_HiltModule.class,
      BrowserSyncFeatureModule.class,
      BrowserSyncModule.class,
      ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_HiltModule.class,
      CmModule.class,
      DbKeyModule.class,
      DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_HiltModule.class,
      DispatcherModule.class,
      DnsModule.class,
      EncryptionModule.class,
      FaviconsModule.class,
      FeedbackModule.class,
      FileManagerModule.class,
      HiltWrapper_DataStoreModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      HiltWrapper_WorkerFactoryModule.class,
      LegacyModule.class,
      MainDaoModule.class,
      MainRepositoryModule.class,
      MediaVaultManagerModule.class,
      MessageHandlerModule.class,
      MessagingModule.class,
      MetaFsEncryptionManagerModule.class,
      MetaFsModule.class,
      MetaFsPresetsModule.class,
      PinModule.class,
      PrivacyStatisticsRepositoryModule.class,
      ProcessModule.class,
      PropsRepositoryModule.class,
      RemoteRequestModule.class,
      RequestTunnellerModule.class,
      ResetWorkManager_ResetWorker_HiltModule.class,
      RewardsModule.class,
      SecurityPresetDefaultsModule.class,
      SecurityScanModule.class,
      SpeedDialModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      TokenRefreshWorker_HiltModule.class,
      UpdateAssetsWorkerPro_HiltModule.class,
      UpdateAssetsWorker_HiltModule.class,
      VpnCenterRepositoryModule.class,
      VpnModule.class,
      VpnSyncWorker_HiltModule.class,
      WebShieldModule.class,
      WidgetModule.class
  })
  @Singleton
  public abstract static class SingletonC implements TentaApplication_GeneratedInjector, AdBlockEntryPoint, AmpEntryPoint, AnalyticsModule.AnalyticsEntryPoint, AntiTrackEntryPoint, ClientEntryPoint, AvEntryPoint, DnsEntryPoint, FaviconsModule.FaviconEntryPoint, HiltWrapper_Split_BillingManagerInjectorEntryPoint, MessagingModule.MessagingEntryPoint, MetaFsEntryPoint, MimicVpnEntryPoint, ZoneMimicManagerEntryPoint, PinEntryPoint, EncryptionEntryPoint, PrivacyStatisticsRepositoryModule.PrivacyStatisticsEntryPoint, MainDaoModule.MainDatabaseAccessorEntryPoint, MainRepositoryModule.MainEntryPoint, PropsRepositoryModule.PropEntryPoint, RemoteRequestEntryPoint, RewardsEntryPoint, SecurityScanEntryPoint, SpeedDialEntryPoint, BrowserSyncFeatureEntryPoint, MediaVaultEntryPoint, FileManagerModule.VaultEntryPoint, HiltWrapper_BrowserVpnEntryPoint, HiltWrapper_DeviceWideVpnEntryPoint, VpnFeatureEntryPoint, VpnCenterEntryPoint, VpnSyncEntryPoint, WebShieldEntryPoint, BlogNewsRepositoryModule.BlogNewsEntryPoint, WidgetEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
