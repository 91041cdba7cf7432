/*
 * Gives the fragment a set of navigation actions without defining any of its own: every function
 * in the companion forwards its arguments unchanged to the function of the same name on
 * MainNavigationDirections and returns the NavDirections it builds. Default parameter values
 * declared here are applied before the call is forwarded. A caller that omits an argument
 * therefore sends this file's default, not one defined further down. The class holds no state, and
 * the functions can be called in any order.
 */
package com.torbelix.android.fragments.main.cm

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

@StabilityInferred(parameters = 1)
class CmPermDWVPNFragmentDirections {

    companion object {

        /**
         * Unlike the other actions it is not named as global, yet it still resolves through the
         * shared MainNavigationDirections.
         */
        fun actionBrowserlockToLockoptions(): NavDirections = MainNavigationDirections.actionBrowserlockToLockoptions()

        /**
         * When activationCode is omitted, null is forwarded.
         */
        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        fun actionGlobalToAdblock(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToAdblock(zoneId)

        /**
         * When zoneId is omitted, -1 is forwarded.
         */
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections = MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        fun actionGlobalToAppwidgets(): NavDirections = MainNavigationDirections.actionGlobalToAppwidgets()

        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        /**
         * All five parameters have defaults, so actionGlobalToBrowser() forwards (-1, -1, -1,
         * null, null), and actionGlobalToBrowser(zoneId = 3) forwards (-1, 3, -1, null, null).
         */
        fun actionGlobalToBrowser(openAfterOnboarding: Int = -1, zoneId: Long = -1, tabId: Long = -1, contentData: String? = null, searchType: String? = null): NavDirections = MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId, tabId, contentData, searchType)

        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        fun actionGlobalToCmDefaultApp(): NavDirections = MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToCmPermCamera1(): NavDirections = MainNavigationDirections.actionGlobalToCmPermCamera1()

        fun actionGlobalToCmPermStorage(): NavDirections = MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * The default period string "P0D" is forwarded unchanged; any other string passed in is
         * also forwarded without checks.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        /**
         * Both Int arguments default to 0, so actionGlobalToCmRewardsReferee() forwards (0, 0).
         */
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        fun actionGlobalToCmRewardsSignIn(): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

        fun actionGlobalToCmWebshield1(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToCmWebshield3(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        /**
         * When permissionState is omitted, false is forwarded.
         */
        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections = MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        /**
         * dnsId must always be supplied, while requestCode may be left out, in which case null is
         * forwarded.
         */
        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToHistory(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToHistory(zoneId)

        /**
         * requestCode here is non-null and has no default, unlike the nullable requestCode of the
         * other actions.
         */
        fun actionGlobalToLogin(requestCode: String): NavDirections = MainNavigationDirections.actionGlobalToLogin(requestCode)

        fun actionGlobalToManagePassword(): NavDirections = MainNavigationDirections.actionGlobalToManagePassword()

        fun actionGlobalToManageSync(): NavDirections = MainNavigationDirections.actionGlobalToManageSync()

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections = MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        fun actionGlobalToPasswordManager(): NavDirections = MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * requestCode is nullable but has no default, so callers must pass it explicitly, even as
         * null; only reason falls back to null.
         */
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        fun actionGlobalToReferAFriend(): NavDirections = MainNavigationDirections.actionGlobalToReferAFriend()

        fun actionGlobalToRewardHistory(): NavDirections = MainNavigationDirections.actionGlobalToRewardHistory()

        fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

        /**
         * Both IDs are required; focusAddressbar defaults to false.
         */
        fun actionGlobalToSearchEngine(searchengineId: Long, zoneId: Long, focusAddressbar: Boolean = false): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

        fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0): NavDirections = MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        /**
         * actionGlobalToSettings() forwards (-1, -1, 0).
         */
        fun actionGlobalToSettings(zoneId: Long = -1, tabId: Long = -1, blockedCount: Int = 0): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections = MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        /**
         * navSrc is required and is forwarded as given, with no range check here.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections = MainNavigationDirections.actionGlobalToUpsell(navSrc)

        /**
         * Both arguments are optional, so actionGlobalToVault() forwards (null, null).
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode)
    }
}
