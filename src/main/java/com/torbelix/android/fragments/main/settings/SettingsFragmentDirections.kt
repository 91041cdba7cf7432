/*
 * Builds the NavDirections objects that the settings screen uses to move to other destinations,
 * without holding any state, so calls can be made in any order. Two actions, to browserlock and to
 * about, are built here as ActionOnlyNavDirections from action ids in the core resources and carry
 * no arguments. Every other method passes its arguments unchanged to the method of the same name
 * on MainNavigationDirections and returns that result. Default values declared here are what the
 * destination receives when a caller leaves an argument out.
 */
package com.torbelix.android.fragments.main.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.core.MainNavigationDirections

/**
 * Holds no instance members, so callers use only the companion methods and never need an instance.
 */
class SettingsFragmentDirections {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id and an empty argument bundle, and
         * Navigation can resolve that id only from a destination whose graph declares this action.
         */
        fun actionSettingsToBrowserlock(): NavDirections = ActionOnlyNavDirections(
            CoreResources.id.action_settings_to_browserlock)

        /**
         * navSrc has no default, so every caller must say which source the upsell was opened from.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections =
            MainNavigationDirections.actionGlobalToUpsell(navSrc)

        /**
         * Both arguments default to null, and a null is forwarded as is rather than replaced with
         * a value.
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null):NavDirections =
            MainNavigationDirections.actionGlobalToVault(path, requestCode)

        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        /**
         * The literal -1 is typed as Long from the parameter, so actionGlobalToAdvancedSettings()
         * forwards -1L.
         */
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
            MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        fun actionGlobalToAppwidgets(): NavDirections =
            MainNavigationDirections.actionGlobalToAppwidgets()

        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        fun actionGlobalToFeedback(): NavDirections =
            MainNavigationDirections.actionGlobalToFeedback();

        /**
         * Built locally like the browserlock action, so it resolves only where the settings graph
         * defines this action id.
         */
        fun actionSettingsToAbout(): NavDirections = ActionOnlyNavDirections(
            CoreResources.id.action_settings_to_about)

        fun actionGlobalToLogin(requestCode: String): NavDirections =
            MainNavigationDirections.actionGlobalToLogin(requestCode)

        /**
         * requestCode is nullable but has no default, so callers must pass it explicitly, even
         * when it is null; only reason may be left out.
         */
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null):
                NavDirections =
            MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        fun actionGlobalToManagePassword(): NavDirections =
            MainNavigationDirections.actionGlobalToManagePassword()

        /**
         * A bare call forwards zoneId -1L and blockedCount 0.
         */
        fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        fun actionGlobalToAdblock(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToAdblock(zoneId)

        fun actionGlobalToHistory(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToHistory(zoneId)

        /**
         * All five parameters have defaults, so named arguments are needed to set a later one
         * alone; for example, actionGlobalToBrowser(zoneId = 5L) forwards (-1, 5L, -1L, null,
         * null), while actionGlobalToBrowser(5) sets openAfterOnboarding instead.
         */
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1L,
            tabId: Long = -1,
            contentData: String? = null,
            searchType: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToBrowser(
                openAfterOnboarding,
                zoneId,
                tabId,
                contentData,
                searchType
            )

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        /**
         * Unlike actionSettingsToBrowserlock, this action is taken from MainNavigationDirections
         * and is not built locally from a resource id.
         */
        fun actionBrowserlockToLockoptions(): NavDirections =
            MainNavigationDirections.actionBrowserlockToLockoptions()

        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections =
            MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        fun actionGlobalToPasswordManager(): NavDirections =
            MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * None of the three arguments has a default, so a caller must supply the zone, the folder
         * and a title.
         */
        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String): NavDirections =
            MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        fun actionGlobalToManageSync(): NavDirections =
            MainNavigationDirections.actionGlobalToManageSync()

        fun actionGlobalToCmVpn1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmVpn1()

        fun actionGlobalToReferAFriend(): NavDirections =
            MainNavigationDirections.actionGlobalToReferAFriend()

        fun actionGlobalToRewardHistory(): NavDirections =
            MainNavigationDirections.actionGlobalToRewardHistory()

        fun actionGlobalToRewards(): NavDirections =
            MainNavigationDirections.actionGlobalToRewards()

        /**
         * searchengineId and zoneId are required, and focusAddressbar is false unless the caller
         * asks for it.
         */
        fun actionGlobalToSearchEngine(searchengineId: Long, zoneId: Long, focusAddressbar: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

        /**
         * With no arguments this forwards (-1L, -1L, 0), the same defaults that the security scan
         * action uses for zone and count.
         */
        fun actionGlobalToSettings(zoneId: Long = -1L, tabId: Long = -1L, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        fun actionGlobalToCmWebshield1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield1();

        fun actionGlobalToCmWebshield3(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToCmDefaultApp(): NavDirections =
            MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToCmRewardsSignIn(): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        /**
         * The default "P0D" is an ISO 8601 period of zero days, and any other period string is
         * forwarded without being checked here.
         */
        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferrer(period);

        /**
         * Both values are plain Ints and default to 0 when left out.
         */
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description);

        /**
         * Uses the same zero-day "P0D" default as the referrer action.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period);

        fun actionGlobalToCmPermCamera1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermCamera1()

        fun actionGlobalToCmPermStorage(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermStorage();
    }
}
