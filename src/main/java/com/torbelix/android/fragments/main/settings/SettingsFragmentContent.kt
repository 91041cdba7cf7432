/*
 * Builds the settings screen's composable content by handing SettingsScreen one callback per
 * action, each a bound reference to a method of the given fragment, so the screen itself holds no
 * navigation or toggle logic.
 */
package com.torbelix.android.fragments.main.settings

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.globalsettings.SettingsScreen

/**
 * Content of the settings screen, with every action routed to [fragment].
 */
class SettingsFragmentContent(val fragment: SettingsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so this content must only be composed while it is attached.
        val context = fragment.requireActivity()
        // Every reference is bound to this fragment instance; onHostAdsSwitch receives a Boolean
        // and openBrowser a String.
        SettingsScreen(
            activity = context,
            onMyAccount = fragment::navigateToMyAccount,
            onBrowserVpn = fragment::navigateToBrowserVpn,
            onAdBlock = fragment::navigateToAdBlock,
            onHostAdsSwitch = fragment::onHostAdsSwitch,
            onSecurityScanner = fragment::navigateToSecurityScanner,
            onDwVpn = fragment::navigateToDwVpn,
            onBrowserLock = fragment::navigateToBrowserLock,
            onMediaVault = fragment::navigateToMediaVault,
            onAdvancedSettings = fragment::navigateToAdvancedSettings,
            onPrivacyStatistics = fragment::navigateToPrivacyStatistics,
            onSearchEngine = fragment::navigateToSearchEngine,
            onPasswordManager = fragment::navigateToPasswordManager,
            onSetDefaultBrowser = fragment::onSetDefaultBrowser,
            onWidgets = fragment::navigateToWidgets,
            onFeedback = fragment::onFeedback,
            onAbout = fragment::navigateToAbout,
            onManageSubs = fragment::navigateToManageSubs,
            resetAction = fragment::resetAction,
            openBrowser = fragment::openBrowser
        )
    }
}
