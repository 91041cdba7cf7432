/*
 * Builds the settings screen. It hosts a Compose tree that receives this fragment and calls back
 * into its internal handlers. In onCreate it reads the tab passed in the navigation arguments and
 * keeps its url, title and main domain. After the view is created it collects the zone id and
 * ad-block change flows on the view lifecycle and pushes the whitelist state and blocked count
 * into SettingsViewModel. The navigation handlers record an analytics interaction and then
 * navigate. Destinations that need a zone id are skipped while zoneModel is null.
 */
package com.torbelix.android.fragments.main.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.avast.android.core.account.AccountState
import com.torbelix.android.activities.MainActivity
import com.torbelix.android.adblock.WhitelistVM
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.utils.ActivityUtils
import com.torbelix.android.utils.BrandedInitializer
import com.torbelix.android.utils.BrandedNavigator
import com.torbelix.android.utils.DomainUtils
import com.torbelix.android.utils.LinkManager
import com.torbelix.android.utils.TentaUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
class SettingsFragment: Hilt_SettingsFragment() {
    override fun getScreen() = TrackedScreen.Settings
    override fun getCurrentDestinationId() = CoreResources.id.nav_settings
    override fun getLayoutResource() = CoreResources.layout.fr_settings

    internal val settingsVM: SettingsViewModel by viewModels()
    internal val zoneViewModel: ZoneViewModel by viewModels()
    val whitelistVM: WhitelistVM by viewModels()
    internal val myAccountVM: MyAccountViewModel by viewModels()

    /**
     * url, title and mainDomain come from the tab model in onCreate and stay null when no tab
     * matches args.tabId.
     */
    internal var url: String? = null
    internal var title: String? = null
    internal var mainDomain: String? = null
    internal var zoneModel: ZoneModel? = null
    /**
     * Copied from the navigation arguments in onCreate and handed to settingsVM.update once the
     * view exists.
     */
    internal var blockedCount: Int = 0 // Tracked ad count
    /**
     * While true, onHostAdsSwitch opens the ad-block screen instead of changing the local
     * whitelist.
     */
    internal var adBlockRequested = false
    internal var adBlockEnabled = false

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val root = super.createView(inflater, container)
        val composeView: ComposeView = root.findViewById(CoreResources.id.compose_view_settings)
        // The composable gets the fragment itself, so its click handlers can call the internal
        // navigate and toggle methods below.
        composeView.setContent {
            SettingsFragmentContent(this)()
        }
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so url, title and mainDomain are already set when
        // settingsVM.update reads them.
        val args = SettingsFragmentArgs.fromBundle(requireArguments())
        val tabModel = zoneViewModel.getTabModel(args.tabId)
        tabModel?.let {
            url = it.url
            title = it.title
            // A blank url gives a null mainDomain, and that turns onHostAdsSwitch into a no-op for
            // this screen.
            mainDomain = if (StringUtils.isBlank(url)) null else DomainUtils.getMainDomain(url)
        }
        blockedCount = args.blockedCount
    }

    override fun onDestroy() {
        // Drops the default-browser result callback registered in the property initializer before
        // the fragment is torn down.
        activityResultLauncher.unregister()
        super.onDestroy()
    }

    override fun onNavigationResult(requestCode: String, resultCode: Int, result: Bundle?): Boolean {
        // This request code is the one resetAction passes to the PIN screen.
        if ("rc.settings.fragment.pin.code" == requestCode) {
            // Pin confirmation response received
            var exit = false
            // A reset happens only for resultCode 0 with a bundle whose "result" boolean is true.
            // A null bundle or false leaves exit false.
            if (0 == resultCode) {
                result?.let {
                    exit = it.getBoolean("result")
                }
                if (exit) {
                    (requireActivity() as MainActivity).reset()
                }
            }
            // The PIN result is reported as handled even when no reset happens, so the superclass
            // never sees it.
            return true
        }
        return super.onNavigationResult(requestCode, resultCode, result)
    }

    override fun onResume() {
        super.onResume()
        // Computed on every resume, because the default-app state can change while the fragment is
        // paused. It is true when no default-app prompt is needed.
        settingsVM.isDefaultBrowser = !ActivityUtils.shouldTriggerDefaultAppIntent(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = SettingsFragmentArgs.fromBundle(requireArguments())

        // Launched on the view lifecycle scope, so the collection stops when the view is destroyed
        // and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            settingsVM.activeZoneIdStateFlow
                .collectZoneIdFlow(viewLifecycleOwner, this@SettingsFragment, args)
        }

        // Refresh + get data
        settingsVM.update(
            whitelistVM.isGlobalWhitelisted(url),
            whitelistVM.isLocalWhitelisted(url),
            blockedCount,
            mainDomain
        )

        // Collects whitelist changes on the view lifecycle so the screen reacts to ad-block
        // updates made elsewhere.
        viewLifecycleOwner.lifecycleScope.launch {
            whitelistVM.adBlockChangeFlow.collectAdBlockChangeFlow(viewLifecycleOwner, this@SettingsFragment)
        }
    }

    /* Navigation */

    internal fun navigateToMyAccount() {
        // Branches are taken in order. No account manager opens the in-app account screen. Not
        // signed in starts the sign-in flow. Signed in with a non-empty URL opens it in a new tab.
        // Signed in with an empty URL falls back to the in-app account screen.
        val myAccountUrl = requireContext().getString(AppResources.string.my_account_url)
        if (!myAccountVM.accountManagerAvailable) {
            navigate(MainNavigationDirections.actionGlobalToMyAccount())
        } else if (myAccountVM.storedAccountState != AccountState.SIGNED_IN) {
            BrandedInitializer.startSignInFlow(this)
        } else if (myAccountUrl.isNotEmpty()) {
            openBrowser(myAccountUrl)
        } else if (myAccountVM.storedAccountState == AccountState.SIGNED_IN) {
            navigate(MainNavigationDirections.actionGlobalToMyAccount())
        }
    }

    internal fun navigateToAdBlock() {
        // The interaction is recorded even when zoneModel is null and no navigation happens.
        analyticsManager.recordInteraction(screen, "adblock")
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToAdblock(it.id))
        }
    }

    internal fun navigateToPrivacyStatistics() {
        analyticsManager.recordInteraction(screen, "privacy_statistics")
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToPrivacyStatistics(it.id))
        }
    }

    internal fun navigateToSecurityScanner() {
        analyticsManager.recordInteraction(screen, "security_scan")
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToSecurityscan(it.id))
        }
    }

    internal fun navigateToAdvancedSettings() {
        analyticsManager.recordInteraction(screen, "advanced_settings")
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToAdvancedSettings(it.id))
        }
    }

    internal fun navigateToBrowserLock() {
        navigate(SettingsFragmentDirections.actionSettingsToBrowserlock())
        analyticsManager.recordInteraction(screen, "browser_lock")
    }

    internal fun navigateToManageSubs() {
        // Returns null when this build has no subscription screen. In that case nothing is
        // navigated and nothing is recorded.
        val navDirections = BrandedNavigator.getDirectionsForAtManageSubs()
        navDirections?.let {
            navigate(it)
            analyticsManager.recordInteraction(screen, "manage_subs")
        }
    }

    internal fun navigateToMediaVault() {
        navigate(SettingsFragmentDirections.actionGlobalToVault())
        analyticsManager.recordInteraction(screen, "media_vault")
    }

    internal fun navigateToBrowserVpn() {
        analyticsManager.recordInteraction(screen, "browser_vpn")
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToBrowservpn(it.id))
        }
    }

    internal fun navigateToAbout() {
        navigate(SettingsFragmentDirections.actionSettingsToAbout())
        analyticsManager.recordInteraction(screen, "about_browser")
    }

    /**
     * searchMode is passed through unchanged along with the zone id.
     */
    internal fun navigateToSearchEngine(searchMode: Long) {
        analyticsManager.recordInteraction(screen, "search_engine")
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToSearchEngine(searchMode, it.id))
        }
    }

    internal fun navigateToDwVpn() {
        navigate(SettingsFragmentDirections.actionGlobalToDeviceWide())
        analyticsManager.recordInteraction(screen, "dw_settings")
    }

    internal fun navigateToPasswordManager() {
        analyticsManager.recordInteraction(screen, "pass_manager")
        navigate(SettingsFragmentDirections.actionGlobalToPasswordManager())
    }

    internal fun navigateToWidgets() {
        navigate(SettingsFragmentDirections.actionGlobalToAppwidgets())
        analyticsManager.recordInteraction(screen, "app_widgets")
    }

    fun openBrowser(link: String?) {
        link?.let {
            // Opens the link as a new tab through ZoneViewModel. A null link does nothing.
            val openTabFlow = zoneViewModel.createTab(0L, it)
            // Captured once so the launch and the collection use the same view lifecycle. It must
            // be called while the view exists, because reading viewLifecycleOwner without a view
            // throws.
            val lifecycleOwner = viewLifecycleOwner
            lifecycleOwner.lifecycleScope.launch {
                openTabFlow.collectSingleLifecycleAware(lifecycleOwner, this@SettingsFragment)
            }
        }
    }

    internal fun onSetDefaultBrowser() {
        ActivityUtils.toggleDefaultBrowser(activity, activityResultLauncher, navSharedState)
        analyticsManager.recordInteraction(screen, "default_browser")
    }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires. The returned ActivityResult is ignored. After
     * the system activity returns, the default-app check is made again, and if a prompt is still
     * needed the toggle runs again through this same launcher.
     */
    internal val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (ActivityUtils.shouldTriggerDefaultAppIntent(requireContext())) {
                ActivityUtils.toggleDefaultBrowser(activity, activityResultLauncher, navSharedState)
            }
        }

    /**
     * When pinManager.isDefault is true the browser resets at once. Otherwise the PIN screen
     * opens, and onNavigationResult finishes the reset.
     */
    internal fun resetAction() {
        analyticsManager.recordInteraction(screen, "reset_browser")
        // If a pin is set, we need to confirm
        if (pinManager.isDefault) {
            (requireActivity() as MainActivity).reset()
        } else {
            startNavigationForResult(SettingsFragmentDirections.actionGlobalToPin("RESET", "rc.settings.fragment.pin.code", "fromsettings"))
        }
    }

    internal fun onHostAdsSwitch(isChecked: Boolean) {
        // Both branches need a main domain, which is why the non-null assertions below hold.
        if (StringUtils.isNotBlank(mainDomain)) {
            if (adBlockRequested) {
                zoneModel?.let {
                    navigate(SettingsFragmentDirections.actionGlobalToAdblock(it.id))
                }
            } else {
                // Checked means ads are blocked on this host, so the domain leaves the local
                // whitelist. Unchecked adds it, labelled with the tab title. For example,
                // unchecking on a page whose main domain is example.com whitelists example.com,
                // sets hostAdBlockedOn to false and records "OFF".
                if (isChecked) {
                    whitelistVM.removeFromLocalWhitelist(mainDomain!!)
                } else {
                    whitelistVM.addToLocalWhitelist(mainDomain!!, title)
                }
                settingsVM.hostAdBlockedOn = isChecked
                analyticsManager.recordInteraction(screen, "switch_adblock", if (isChecked) "ON" else "OFF")
            }
        }
    }

    internal fun onFeedback() {
        // The pro flag picks the branded feedback destination. A null destination falls back to
        // email, or to the help center when no support address is configured.
        val isPro = clientVM.client.isPro
        analyticsManager.recordInteraction(screen, "help_and_feedback")
        val navDirections = BrandedNavigator.getFeedbackDirection(isPro)
        if (navDirections == null) {
            val ctx = requireContext()
            val address = LinkManager.current().supportEmailAddress
            if (address.isEmpty()) {
                // No email address, send them to the website instead
                val helpLink = BrandedInitializer.getHelpCenterUrl(ctx)
                openBrowser(helpLink)
            } else {
                val emailIntent = TentaUtils.getEmailIntent(
                    address,
                    getString(AppResources.string.contact_us_subject),
                    getString(AppResources.string.feedback)
                )
                // The email intent is built from the support address with the contact-us subject
                // and the feedback text.
                startActivity(emailIntent)
            }
        } else {
            navigate(navDirections)
        }
    }

    companion object
}
