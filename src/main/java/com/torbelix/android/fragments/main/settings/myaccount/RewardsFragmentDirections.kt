/*
 * Builds the navigation actions for the rewards screen, where each function returns a
 * NavDirections by passing its arguments unchanged to the function of the same name on
 * MainNavigationDirections. No state is kept, so calls can happen in any order. The only logic
 * here is the default values in these signatures. A caller that leaves out an argument gets the
 * default written here, whatever MainNavigationDirections declares for it.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * Instances of this class have no members. Every action lives in the companion object, so calls
 * look like RewardsFragmentDirections.actionGlobalToRewards().
 */
class RewardsFragmentDirections {
    companion object {
        /**
         * This is the only action whose name has no Global part. It still delegates the same way
         * as the others.
         */
        fun actionBrowserlockToLockoptions(): NavDirections =
            MainNavigationDirections.actionBrowserlockToLockoptions()

        /**
         * When no argument is given, null is forwarded as the activation code.
         */
        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        fun actionGlobalToAdblock(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToAdblock(zoneId)

        /**
         * actionGlobalToAdvancedSettings() forwards -1L, while actionGlobalToAdvancedSettings(5L)
         * forwards 5L.
         */
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections =
            MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        fun actionGlobalToAppwidgets(): NavDirections =
            MainNavigationDirections.actionGlobalToAppwidgets()

        /**
         * All three arguments are required here. zoneId and folderId are both Long and are passed
         * by position, so their order must match the target function.
         */
        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String): NavDirections =
            MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        /**
         * These arguments are forwarded by position. zoneId and tabId are both Long, and
         * contentData and searchType are both String?, so reordering parameters on either side
         * would swap values and still compile.
         */
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1L,
            tabId: Long = -1L,
            contentData: String? = null,
            searchType: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(
            openAfterOnboarding, zoneId, tabId, contentData, searchType
        )

        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        fun actionGlobalToCmDefaultApp(): NavDirections =
            MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToCmPermCamera1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermCamera1()

        fun actionGlobalToCmPermStorage(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * The default "P0D" is passed through as a plain string. In ISO-8601 period notation it
         * means zero days.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        /**
         * monthCount and description are both Int with default 0. Since they are passed by
         * position, swapping them would not cause a compile error.
         */
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        fun actionGlobalToCmRewardsSignIn(): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        fun actionGlobalToCmVpn1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmVpn1()

        fun actionGlobalToCmWebshield1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToCmWebshield3(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        fun actionGlobalToFeedback(): NavDirections =
            MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToHistory(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToHistory(zoneId)

        /**
         * requestCode is required and non-null here. The tabs and vault actions instead take a
         * nullable requestCode that defaults to null.
         */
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
         * requestCode can be null but has no default, so callers must pass it explicitly, even as
         * null. Only reason can be left out.
         */
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        fun actionGlobalToReferAFriend(): NavDirections =
            MainNavigationDirections.actionGlobalToReferAFriend()

        fun actionGlobalToRewardHistory(): NavDirections =
            MainNavigationDirections.actionGlobalToRewardHistory()

        fun actionGlobalToRewards(): NavDirections =
            MainNavigationDirections.actionGlobalToRewards()

        /**
         * searchengineId and zoneId are both Long, so keep their positions the same as in the
         * target function. focusAddressbar defaults to false.
         */
        fun actionGlobalToSearchEngine(searchengineId: Long, zoneId: Long, focusAddressbar: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

        fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        /**
         * With no arguments this forwards zoneId -1L, tabId -1L and blockedCount 0.
         */
        fun actionGlobalToSettings(zoneId: Long = -1L, tabId: Long = -1L, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections =
            MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        /**
         * navSrc has no default, so every caller must supply an Int.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections =
            MainNavigationDirections.actionGlobalToUpsell(navSrc)

        /**
         * Both arguments are nullable Strings that default to null. Naming them at the call site
         * keeps path and requestCode from being mixed up.
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToVault(path, requestCode)
    }
}
