/*
 * Lets the activation-code screen ask for navigation to destinations of the main graph. Every
 * function hands its call to the matching function of MainNavigationDirections and returns the
 * NavDirections built there. Arguments are forwarded unchanged and in the same order, and the
 * class keeps no state or logic of its own. Parameter defaults are declared in this file, so a
 * caller that leaves out an argument sends the default written here.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

@StabilityInferred(parameters = 1)
class ActivationCodeFragmentDirections {
    companion object {
        /**
         * This is the only function whose name lacks the Global prefix. It takes no arguments and,
         * like the rest, returns whatever the shared directions produce.
         */
        fun actionBrowserlockToLockoptions(): NavDirections =
                MainNavigationDirections.actionBrowserlockToLockoptions()

        /**
         * Calling it with no argument forwards null. ActivationCodeFragmentArgs also produces null
         * when its key is absent.
         */
        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        /**
         * Here zoneId has no default. actionGlobalToAdvancedSettings just below falls back to -1L,
         * so only there can the zone be left out.
         */
        fun actionGlobalToAdblock(zoneId: Long): NavDirections =
                MainNavigationDirections.actionGlobalToAdblock(zoneId)

        fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections =
                MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        fun actionGlobalToAppwidgets(): NavDirections =
                MainNavigationDirections.actionGlobalToAppwidgets()

        /**
         * All three parameters are required and passed in order. Swapping zoneId and folderId,
         * both Long, still compiles but sends each value to the wrong parameter.
         */
        fun actionGlobalToBookmarks(
            zoneId: Long,
            folderId: Long,
            title: String
        ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        /**
         * Every parameter has a default, so actionGlobalToBrowser() alone is valid. With named
         * arguments a caller can set only tabId = 5L, and the others arrive as -1, -1L, null and
         * null.
         */
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1L,
            tabId: Long = -1L,
            contentData: String? = null,
            searchType: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId,
                tabId, contentData, searchType)

        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
                MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        fun actionGlobalToCmDefaultApp(): NavDirections =
                MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToCmPermCamera1(): NavDirections =
                MainNavigationDirections.actionGlobalToCmPermCamera1()

        fun actionGlobalToCmPermStorage(): NavDirections =
                MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * period is plain text with the default "P0D", forwarded as is.
         * actionGlobalToCmRewardsReferrer uses the same default.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
                MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        /**
         * Both Int parameters default to 0 and are positional, so a call with a single argument
         * sets monthCount and leaves description at 0.
         */
        fun actionGlobalToCmRewardsReferee(
            monthCount: Int = 0,
            description: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount,
                description)

        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
                MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        fun actionGlobalToCmRewardsSignIn(): NavDirections =
                MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

        fun actionGlobalToCmWebshield1(): NavDirections =
                MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToCmWebshield3(): NavDirections =
                MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
                MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        /**
         * dnsId is required, while requestCode may be left out. requestCode is also optional and
         * nullable for tabs and vault, but actionGlobalToLogin requires a non-null one.
         */
        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        fun actionGlobalToFeedback(): NavDirections =
                MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToHistory(zoneId: Long): NavDirections =
                MainNavigationDirections.actionGlobalToHistory(zoneId)

        fun actionGlobalToLogin(requestCode: String): NavDirections =
                MainNavigationDirections.actionGlobalToLogin(requestCode)

        fun actionGlobalToManagePassword(): NavDirections =
                MainNavigationDirections.actionGlobalToManagePassword()

        fun actionGlobalToManageSync(): NavDirections =
                MainNavigationDirections.actionGlobalToManageSync()

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
                MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        fun actionGlobalToPasswordManager(): NavDirections =
                MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * requestCode is nullable but has no default. Callers must write it out, even as null,
         * before they can pass the optional reason.
         */
        fun actionGlobalToPin(
            action: String,
            requestCode: String?,
            reason: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
                MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        fun actionGlobalToReferAFriend(): NavDirections =
                MainNavigationDirections.actionGlobalToReferAFriend()

        fun actionGlobalToRewardHistory(): NavDirections =
                MainNavigationDirections.actionGlobalToRewardHistory()

        fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

        /**
         * searchengineId and zoneId are both Long and go in this order, so mixing them up is not
         * caught at compile time. focusAddressbar defaults to false.
         */
        fun actionGlobalToSearchEngine(
            searchengineId: Long,
            zoneId: Long,
            focusAddressbar: Boolean = false
        ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
                focusAddressbar)

        fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0): NavDirections =
                MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        /**
         * Every argument is optional: zoneId and tabId default to -1L and blockedCount to 0. So
         * actionGlobalToSettings() forwards -1L, -1L and 0.
         */
        fun actionGlobalToSettings(
            zoneId: Long = -1L,
            tabId: Long = -1L,
            blockedCount: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections =
                MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        /**
         * navSrc is a required Int with no default, so every caller must choose a value.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections =
                MainNavigationDirections.actionGlobalToUpsell(navSrc)

        /**
         * Both arguments are optional nullable Strings, so actionGlobalToVault() with no arguments
         * forwards two nulls.
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToVault(path, requestCode)
    }
}
