/*
 * Exposes the app's global navigation actions under this fragment's directions type by forwarding
 * to MainNavigationDirections. Every function here passes its arguments, in the same order, to the
 * function of the same name on MainNavigationDirections and returns that NavDirections untouched.
 * No state is kept and calls need no order. The returned NavDirections is what a NavController
 * navigates with, so these functions only build destinations and never navigate themselves.
 */
package com.torbelix.android.fragments.main

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

@StabilityInferred(parameters = 1)
class ThankYouFragmentDirections {
    /**
     * Living in the companion object, each function is called on the class name, with no instance;
     * the class holds nothing else.
     */
    companion object {
        /**
         * requestCode defaults to null so callers may omit it; a null is forwarded as is, never
         * replaced by a value here.
         */
        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        fun actionGlobalToHistory(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToHistory(zoneId)

        /**
         * All three arguments are required, and title is passed through without any checking.
         */
        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String): NavDirections =
            MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        /**
         * The default of -1 is simply forwarded, so actionGlobalToSpeeddialeditor() builds the
         * same directions as actionGlobalToSpeeddialeditor(-1).
         */
        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections =
            MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        /**
         * Functions without parameters just return whatever the shared directions function builds;
         * there is nothing to check or default.
         */
        fun actionGlobalToCmWebshield1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToCmPermStorage(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermStorage()

        fun actionGlobalToCmWebshield3(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToCmDefaultApp(): NavDirections =
            MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToCmVpn1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmVpn1()

        fun actionGlobalToCmPermCamera1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermCamera1()

        /**
         * The default period string is forwarded unchanged; nothing here parses or checks its
         * format.
         */
        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        /**
         * Both Int parameters default to 0, so a bare call forwards (0, 0).
         */
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToVault(path, requestCode)

        fun actionGlobalToAdblock(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToAdblock(zoneId)

        /**
         * requestCode is nullable but has no default, so every caller must pass it, even if only
         * as null; only reason may be left out.
         */
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
            MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        fun actionGlobalToPasswordManager(): NavDirections =
            MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * Example: actionGlobalToSettings() forwards (-1, -1, 0), exactly as if those three values
         * were written out.
         */
        fun actionGlobalToSettings(zoneId: Long = -1, tabId: Long = -1, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        /**
         * Every parameter has a default, so named arguments can set just one;
         * actionGlobalToBrowser(tabId = 5) forwards (-1, -1, 5, null, null).
         */
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1,
            tabId: Long = -1,
            contentData: String? = null,
            searchType: String? = null
        ): NavDirections =
            MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId, tabId, contentData, searchType)

        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        /**
         * Although this name does not follow the Global pattern, it still delegates to the
         * function of the same name on MainNavigationDirections.
         */
        fun actionBrowserlockToLockoptions(): NavDirections =
            MainNavigationDirections.actionBrowserlockToLockoptions()

        /**
         * Here requestCode is a non-null String with no default, unlike the nullable requestCode
         * taken by the tabs, vault, pin and DNS selector actions.
         */
        fun actionGlobalToLogin(requestCode: String): NavDirections =
            MainNavigationDirections.actionGlobalToLogin(requestCode)

        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        fun actionGlobalToFeedback(): NavDirections =
            MainNavigationDirections.actionGlobalToFeedback()

        /**
         * searchengineId and zoneId are required; focusAddressbar falls back to false when
         * omitted.
         */
        fun actionGlobalToSearchEngine(searchengineId: Long, zoneId: Long, focusAddressbar: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

        fun actionGlobalToCmRewardsSignIn(): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        /**
         * Shares the period default used by actionGlobalToCmRewardsReferrer; both forward it
         * without changing it.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        fun actionGlobalToRewards(): NavDirections =
            MainNavigationDirections.actionGlobalToRewards()

        fun actionGlobalToRewardHistory(): NavDirections =
            MainNavigationDirections.actionGlobalToRewardHistory()

        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        fun actionGlobalToReferAFriend(): NavDirections =
            MainNavigationDirections.actionGlobalToReferAFriend()

        fun actionGlobalToAppwidgets(): NavDirections =
            MainNavigationDirections.actionGlobalToAppwidgets()

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        fun actionGlobalToManagePassword(): NavDirections =
            MainNavigationDirections.actionGlobalToManagePassword()

        /**
         * navSrc has no default, so callers must always say where the upsell was opened from.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections =
            MainNavigationDirections.actionGlobalToUpsell(navSrc)

        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        /**
         * A forwarder like these compiles only if MainNavigationDirections declares a matching
         * function, so any new global action must be added there first.
         */
        fun actionGlobalToManageSync(): NavDirections =
            MainNavigationDirections.actionGlobalToManageSync()
    }
}
