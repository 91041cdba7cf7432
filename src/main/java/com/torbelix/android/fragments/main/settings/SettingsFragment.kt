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
import com.torbelix.android.fragments.main.ATentaFragment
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
class SettingsFragment: ATentaFragment() {
    override val screen = TrackedScreen.Settings
    override val currentDestinationId = CoreResources.id.nav_settings
    override val layoutResource = CoreResources.layout.fr_settings

    private val settingsVM: SettingsViewModel by viewModels()
    private val zoneViewModel: ZoneViewModel by viewModels()
    val whitelistVM: WhitelistVM by viewModels()
    private val myAccountVM: MyAccountViewModel by viewModels()

    private var url: String? = null
    private var title: String? = null
    private var mainDomain: String? = null
    private var zoneModel: ZoneModel? = null
    private var blockedCount: Int = 0 // Tracked ad count
    private var adBlockRequested = false
    private var adBlockEnabled = false

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val root = super.createView(inflater, container)
        val composeView: ComposeView = root.findViewById(CoreResources.id.compose_view_settings)
        composeView.setContent {
            SettingsFragmentContent(
                fragment = this,
                onMyAccountClick = ::navigateToMyAccount,
                onPrivacyStatisticsClick = ::navigateToPrivacyStatistics,
                onSearchEngineClick = ::navigateToSearchEngine
            )
        }
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = SettingsFragmentArgs.fromBundle(requireArguments())
        // With no tab for this id, url, title and mainDomain stay null.
        val tabModel = zoneViewModel.getTabModel(args.tabId)
        tabModel?.let {
            url = it.url
            title = it.title
            // A blank or missing URL leaves mainDomain null, which turns the host ad-block switch
            // into a no-op.
            mainDomain = if (StringUtils.isBlank(url)) null else DomainUtils.getMainDomain(url)
        }
        blockedCount = args.blockedCount
    }

    override fun onDestroy() {
        // Detaches the launcher before the fragment goes away, so no later result reaches this
        // instance.
        activityResultLauncher.unregister()
        super.onDestroy()
    }

    /**
     * The request code must match the one passed to the PIN screen in resetAction. Returning true
     * consumes the result even when it leads to no reset.
     */
    override fun onNavigationResult(requestCode: String, resultCode: Int, result: Bundle?): Boolean {
        if ("rc.settings.fragment.pin.code" == requestCode) {
            // Pin confirmation response received
            var exit = false
            // The browser is reset only when the result code is 0 and the bundle carries "result"
            // = true. A missing bundle counts as not confirmed.
            if (0 == resultCode) {
                result?.let {
                    exit = it.getBoolean("result")
                }
                if (exit) {
                    (requireActivity() as MainActivity).reset()
                }
            }
            return true
        }
        return super.onNavigationResult(requestCode, resultCode, result)
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume because the default browser can change in system settings while
        // this screen is in the background.
        settingsVM.setDefaultBrowser(!ActivityUtils.shouldTriggerDefaultAppIntent(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = SettingsFragmentArgs.fromBundle(requireArguments())

        // Tied to the view lifecycle so collection stops when the view is destroyed, not the
        // fragment.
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

        viewLifecycleOwner.lifecycleScope.launch {
            whitelistVM.adBlockChangeFlow.collectAdBlockChangeFlow(viewLifecycleOwner, this@SettingsFragment)
        }
    }

    /* Navigation */

    private fun navigateToMyAccount() {
        val myAccountUrl = requireContext().getString(AppResources.string.my_account_url)
        // The checks run in order: no account manager opens the in-app screen, signed out starts
        // sign-in, and signed in with a configured URL opens it in a tab. The last branch is
        // reached only when signed in with an empty URL.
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

    private fun navigateToAdBlock() {
        analyticsManager.recordInteraction(screen, "adblock")
        // Zone-scoped destinations are skipped while zoneModel is null.
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToAdblock(it.id))
        }
    }

    private fun navigateToPrivacyStatistics() {
        analyticsManager.recordInteraction(screen, "privacy_statistics")
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToPrivacyStatistics(it.id))
        }
    }

    private fun navigateToSecurityScanner() {
        analyticsManager.recordInteraction(screen, "security_scan")
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToSecurityscan(it.id))
        }
    }

    private fun navigateToAdvancedSettings() {
        analyticsManager.recordInteraction(screen, "advanced_settings")
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToAdvancedSettings(it.id))
        }
    }

    private fun navigateToBrowserLock() {
        navigate(SettingsFragmentDirections.actionSettingsToBrowserlock())
        analyticsManager.recordInteraction(screen, "browser_lock")
    }

    private fun navigateToManageSubs() {
        val navDirections = BrandedNavigator.getDirectionsForAtManageSubs()
        // A null destination skips both navigation and the analytics record.
        navDirections?.let {
            navigate(it)
            analyticsManager.recordInteraction(screen, "manage_subs")
        }
    }

    private fun navigateToMediaVault() {
        navigate(SettingsFragmentDirections.actionGlobalToVault())
        analyticsManager.recordInteraction(screen, "media_vault")
    }

    private fun navigateToBrowserVpn() {
        analyticsManager.recordInteraction(screen, "browser_vpn")
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToBrowservpn(it.id))
        }
    }

    private fun navigateToAbout() {
        navigate(SettingsFragmentDirections.actionSettingsToAbout())
        analyticsManager.recordInteraction(screen, "about_browser")
    }

    private fun navigateToSearchEngine(searchMode: Long) {
        analyticsManager.recordInteraction(screen, "search_engine")
        zoneModel?.let {
            navigate(SettingsFragmentDirections.actionGlobalToSearchEngine(searchMode, it.id))
        }
    }

    private fun navigateToDwVpn() {
        navigate(SettingsFragmentDirections.actionGlobalToDeviceWide())
        analyticsManager.recordInteraction(screen, "dw_settings")
    }

    private fun navigateToPasswordManager() {
        analyticsManager.recordInteraction(screen, "pass_manager")
        navigate(SettingsFragmentDirections.actionGlobalToPasswordManager())
    }

    private fun navigateToWidgets() {
        navigate(SettingsFragmentDirections.actionGlobalToAppwidgets())
        analyticsManager.recordInteraction(screen, "app_widgets")
    }

    fun openBrowser(link: String?) {
        link?.let {
            val openTabFlow = zoneViewModel.createTab(0L, it)
            // viewLifecycleOwner throws when there is no view, so openBrowser must run while the
            // view exists. Collection is cancelled with the view.
            val lifecycleOwner = viewLifecycleOwner
            lifecycleOwner.lifecycleScope.launch {
                openTabFlow.collectSingleLifecycleAware(lifecycleOwner, this@SettingsFragment)
            }
        }
    }

    private fun onSetDefaultBrowser() {
        ActivityUtils.toggleDefaultBrowser(activity, activityResultLauncher, navSharedState)
        analyticsManager.recordInteraction(screen, "default_browser")
    }

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires. When the user returns and the app is still not the default
     * browser, the toggle is launched again through this same launcher.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (ActivityUtils.shouldTriggerDefaultAppIntent(requireContext())) {
                ActivityUtils.toggleDefaultBrowser(activity, activityResultLauncher, navSharedState)
            }
        }

    /**
     * With no custom PIN the reset runs at once. Otherwise it waits for confirmation in
     * onNavigationResult.
     */
    private fun resetAction() {
        analyticsManager.recordInteraction(screen, "reset_browser")
        // If a pin is set, we need to confirm
        if (pinManager.isDefault) {
            (requireActivity() as MainActivity).reset()
        } else {
            startNavigationForResult(SettingsFragmentDirections.actionGlobalToPin("RESET", "rc.settings.fragment.pin.code", "fromsettings"))
        }
    }

    private fun onHostAdsSwitch(isChecked: Boolean) {
        // Without a host to whitelist, the switch does nothing.
        if (StringUtils.isNotBlank(mainDomain)) {
            // While set, the switch opens the ad-block screen instead of changing the whitelist.
            if (adBlockRequested) {
                zoneModel?.let {
                    navigate(SettingsFragmentDirections.actionGlobalToAdblock(it.id))
                }
            } else {
                // Checked means ads are blocked on this host, so the host leaves the local
                // whitelist. Unchecked adds it along with the page title.
                if (isChecked) {
                    // Non-null by the check above; a mutable property cannot be smart-cast.
                    whitelistVM.removeFromLocalWhitelist(mainDomain!!)
                } else {
                    whitelistVM.addToLocalWhitelist(mainDomain!!, title)
                }
                settingsVM.setHostAdBlockedOn(isChecked)
                analyticsManager.recordInteraction(screen, "switch_adblock", if (isChecked) "ON" else "OFF")
            }
        }
    }

    private fun onFeedback() {
        val isPro = clientVM.client.isPro
        analyticsManager.recordInteraction(screen, "help_and_feedback")
        val navDirections = BrandedNavigator.getFeedbackDirection(isPro)
        // A branded feedback destination takes priority. Without one, feedback goes by email, or
        // to the help center when no support address is set.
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
                startActivity(emailIntent)
            }
        } else {
            navigate(navDirections)
        }
    }

    companion object
}
