/*
 * Gives the infected-files screen its own set of navigation actions, and each one hands back
 * whatever MainNavigationDirections returns for the same action. No function adds logic of its
 * own. Each one passes every argument through in the same order. Because of that, the defaults
 * declared here are the values the shared directions receive whenever a caller leaves an argument
 * out.
 */
package com.torbelix.android.fragments.main.av

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * The private constructor means no instance can be created from outside, so callers can only use
 * the companion's functions.
 */
class AvInfectedFilesFragmentDirections private constructor() {
    companion object {
        fun actionGlobalToAppwidgets(): NavDirections = MainNavigationDirections.actionGlobalToAppwidgets()

        /**
         * The zoneId argument is required. The requestCode argument falls back to null, and that
         * null is passed on rather than any default MainNavigationDirections might declare.
         */
        fun actionGlobalToTabs(
            zoneId: Long,
            requestCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        fun actionGlobalToReferAFriend(): NavDirections = MainNavigationDirections.actionGlobalToReferAFriend()

        fun actionGlobalToDnsselector(
            dnsId: Long,
            requestCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        fun actionGlobalToManageSync(): NavDirections = MainNavigationDirections.actionGlobalToManageSync()

        /**
         * The searchengineId and zoneId arguments have no default and must always be supplied. If
         * focusAddressbar is left out, false is forwarded.
         */
        fun actionGlobalToSearchEngine(
            searchengineId: Long,
            zoneId: Long,
            focusAddressbar: Boolean = false
        ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

        fun actionGlobalToCmWebshield3(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToCmDefaultApp(): NavDirections = MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToRewardHistory(): NavDirections = MainNavigationDirections.actionGlobalToRewardHistory()

        fun actionGlobalToHistory(
            zoneId: Long
        ): NavDirections = MainNavigationDirections.actionGlobalToHistory(zoneId)

        /**
         * Both arguments can be omitted. A bare call forwards zoneId as -1L and blockedCount as 0.
         */
        fun actionGlobalToSecurityscan(
            zoneId: Long = -1L,
            blockedCount: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        fun actionGlobalToCmWebshield1(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToPasswordManager(): NavDirections = MainNavigationDirections.actionGlobalToPasswordManager()

        fun actionGlobalToManagePassword(): NavDirections = MainNavigationDirections.actionGlobalToManagePassword()

        fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

        /**
         * The navSrc argument has no default, so every caller must give an Int value.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections = MainNavigationDirections.actionGlobalToUpsell(navSrc)

        fun actionGlobalToBrowservpn(
            zoneId: Long
        ): NavDirections = MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        /**
         * A call with no arguments forwards -1 for openAfterOnboarding, -1L for both zoneId and
         * tabId, and null for contentData and searchType. The five values keep the parameter order
         * of MainNavigationDirections.actionGlobalToBrowser.
         */
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1L,
            tabId: Long = -1L,
            contentData: String? = null,
            searchType: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(
            openAfterOnboarding,
            zoneId,
            tabId,
            contentData,
            searchType
        )

        /**
         * A bare call forwards -1L, -1L and 0, in the order zoneId, tabId, blockedCount.
         */
        fun actionGlobalToSettings(
            zoneId: Long = -1L,
            tabId: Long = -1L,
            blockedCount: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToSettings(
            zoneId,
            tabId,
            blockedCount
        )

        /**
         * This delegates in the same way as the others, even though its name has no global prefix.
         */
        fun actionBrowserlockToLockoptions(): NavDirections = MainNavigationDirections.actionBrowserlockToLockoptions()

        /**
         * If period is omitted, the literal "P0D" is passed. The referrer action below uses the
         * same default.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

        fun actionGlobalToCmPermCamera1(): NavDirections = MainNavigationDirections.actionGlobalToCmPermCamera1()

        fun actionGlobalToAdvancedSettings(
            zoneId: Long = -1L
        ): NavDirections = MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        /**
         * The requestCode argument has no default, so a caller must pass it explicitly even when
         * it is null. Only reason may be left out, in which case it goes through as null.
         */
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        /**
         * Unlike in actionGlobalToPin, requestCode here cannot be null and has no default.
         */
        fun actionGlobalToLogin(requestCode: String): NavDirections = MainNavigationDirections.actionGlobalToLogin(requestCode)

        /**
         * Both values default to 0 when omitted.
         */
        fun actionGlobalToCmRewardsReferee(
            monthCount: Int = 0,
            description: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections = MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        fun actionGlobalToAdblock(
            zoneId: Long
        ): NavDirections = MainNavigationDirections.actionGlobalToAdblock(zoneId)

        fun actionGlobalToCmRewardsSignIn(): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        fun actionGlobalToCmPermStorage(): NavDirections = MainNavigationDirections.actionGlobalToCmPermStorage()

        fun actionGlobalToPrivacyStatistics(
            zoneId: Long
        ): NavDirections = MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode)

        fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections = MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        /**
         * All three arguments are required. None of them has a fallback value here.
         */
        fun actionGlobalToBookmarks(
            zoneId: Long,
            folderId: Long,
            title: String
        ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections = MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)
    }
}
