/*
 * Gives this fragment a set of navigation actions that each pass their arguments, unchanged and in
 * the same order, to the matching factory on MainNavigationDirections and return its
 * NavDirections. No state is kept and the calls need no particular order. A caller picks an
 * action, supplies or accepts the defaults for its arguments, and hands the result to the
 * Navigation component.
 */
package com.torbelix.android.fragments.main

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * The class has no members of its own, so callers reach the actions through its name, as in
 * DWLocationSelectorFragmentDirections.actionGlobalToFeedback(), without making an instance.
 */
class DWLocationSelectorFragmentDirections {

    /**
     * Every function below passes all of its parameters on explicitly. The defaults declared here
     * therefore always override any defaults MainNavigationDirections declares for the same
     * arguments, so changing a default here changes what the destination receives.
     */
    companion object {

        // Appwidget
        fun actionGlobalToAppwidgets(): NavDirections =
            MainNavigationDirections.actionGlobalToAppwidgets()

        // Feedback
        fun actionGlobalToFeedback(): NavDirections =
            MainNavigationDirections.actionGlobalToFeedback()

        // Tabs
        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        // History
        fun actionGlobalToHistory(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToHistory(zoneId)

        // Bookmarks
        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String): NavDirections =
            MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        // Speed Dial
        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections =
            MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        // Security Scan
        fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        // Privacy Statistics
        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        // Settings
        fun actionGlobalToSettings(zoneId: Long = -1, tabId: Long = -1, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        // PIN
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        // DNS Selector
        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        // CM Rewards
        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        /**
         * Like the referrer action above, an omitted period becomes the string "P0D", which is
         * forwarded as it is with no parsing or checking here.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        /**
         * Both Int arguments default to 0 when omitted and are forwarded without any range check.
         */
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

        /**
         * Takes no arguments, so the returned directions carry only the action itself.
         */
        fun actionGlobalToCmRewardsSignIn(): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        // Browser
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1,
            tabId: Long = -1,
            contentData: String? = null,
            searchType: String? = null
        ): NavDirections =
            MainNavigationDirections.actionGlobalToBrowser(
                openAfterOnboarding, zoneId, tabId, contentData, searchType
            )

        /**
         * Unlike actionGlobalToBrowser, zoneId has no default here, so every caller must supply
         * one.
         */
        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        /**
         * The name does not follow the actionGlobalTo pattern, but it is built the same way, from
         * MainNavigationDirections, with no arguments.
         */
        fun actionBrowserlockToLockoptions(): NavDirections =
            MainNavigationDirections.actionBrowserlockToLockoptions()

        // Vault
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToVault(path, requestCode)

        // Rewards
        fun actionGlobalToRewards(): NavDirections =
            MainNavigationDirections.actionGlobalToRewards()

        /**
         * Takes no arguments and forwards straight through.
         */
        fun actionGlobalToReferAFriend(): NavDirections =
            MainNavigationDirections.actionGlobalToReferAFriend()

        /**
         * Takes no arguments and forwards straight through.
         */
        fun actionGlobalToRewardHistory(): NavDirections =
            MainNavigationDirections.actionGlobalToRewardHistory()

        /**
         * promoCode defaults to null, and null is passed through as it is rather than being
         * replaced.
         */
        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        // Search Engine
        fun actionGlobalToSearchEngine(
            searchengineId: Long,
            zoneId: Long,
            focusAddressbar: Boolean = false
        ): NavDirections =
            MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

        // Manage Password
        fun actionGlobalToManagePassword(): NavDirections =
            MainNavigationDirections.actionGlobalToManagePassword()

        /**
         * An omitted zoneId becomes -1, the same default the Settings and Security Scan actions
         * use.
         */
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
            MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        /**
         * requestCode is a non-null String with no default, so Kotlin callers cannot leave it out
         * or pass null.
         */
        fun actionGlobalToLogin(requestCode: String): NavDirections =
            MainNavigationDirections.actionGlobalToLogin(requestCode)

        /**
         * permissionState defaults to false when the caller does not state it.
         */
        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        /**
         * passphraseRequest defaults to false, so the flag is only true when a caller asks for it.
         */
        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        /**
         * navSrc has no default, so each call site must choose its own Int value.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections =
            MainNavigationDirections.actionGlobalToUpsell(navSrc)

        /**
         * Takes no arguments and forwards straight through.
         */
        fun actionGlobalToPasswordManager(): NavDirections =
            MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * zoneId is required here, with no -1 fallback.
         */
        fun actionGlobalToAdblock(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToAdblock(zoneId)

        /**
         * activationCode defaults to null and is forwarded without any check.
         */
        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        /**
         * Takes no arguments and forwards straight through.
         */
        fun actionGlobalToManageSync(): NavDirections =
            MainNavigationDirections.actionGlobalToManageSync()

        /**
         * Like the other Cm actions that follow, this takes no arguments.
         */
        fun actionGlobalToCmDefaultApp(): NavDirections =
            MainNavigationDirections.actionGlobalToCmDefaultApp()

        /**
         * Takes no arguments and forwards straight through.
         */
        fun actionGlobalToCmVpn1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmVpn1()

        /**
         * Takes no arguments and forwards straight through.
         */
        fun actionGlobalToCmWebshield1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield1()

        /**
         * Takes no arguments and forwards straight through.
         */
        fun actionGlobalToCmWebshield3(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield3()

        /**
         * Takes no arguments and forwards straight through.
         */
        fun actionGlobalToCmPermStorage(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * Takes no arguments and forwards straight through.
         */
        fun actionGlobalToCmPermCamera1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermCamera1()

        /**
         * confirmationCode is nullable and defaults to null, matching the other optional code
         * arguments in this object.
         */
        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)
    }
}
