package com.torbelix.android.fragments.main.settings

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.globalsettings.SettingsScreen

/**
 * Content of the settings screen, with every action routed to [fragment].
 */
class SettingsFragmentCreateView1(val fragment: SettingsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // compose this only while the fragment has its activity.
        val context = fragment.requireActivity()
        // Each callback is bound to this fragment instance. The host-ads switch passes its new
        // Boolean state and onOpenBlink passes a URL String.
        SettingsScreen(
            context = context,
            navigateToMyAccount = fragment::navigateToMyAccount,
            navigateToBrowserSetting = fragment::navigateToBrowserVpn,
            navigateToAdblock = fragment::navigateToAdBlock,
            onHostAdsSwitchChange = fragment::onHostAdsSwitch,
            navigateToSecureScan = fragment::navigateToSecurityScanner,
            navigateToDwVpn = fragment::navigateToDwVpn,
            navigateToLock = fragment::navigateToBrowserLock,
            navigateToMediaVault = fragment::navigateToMediaVault,
            navigateToExtendedSettings = fragment::navigateToAdvancedSettings,
            navigateToPrivacyStatistics = fragment::navigateToPrivacyStatistics,
            navigateToSearchEngine = fragment::navigateToSearchEngine,
            navigateToPasswordManager = fragment::navigateToPasswordManager,
            navigateToDefaultBrowser = fragment::onSetDefaultBrowser,
            navigateToWidgets = fragment::navigateToWidgets,
            onFeedbackClicked = fragment::onFeedback,
            onAboutClicked = fragment::navigateToAbout,
            onManageSubClicked = fragment::navigateToManageSubs,
            onClearDefaultZoneData = fragment::resetAction,
            onOpenBlink = fragment::openBrowser
        )
    }
}
