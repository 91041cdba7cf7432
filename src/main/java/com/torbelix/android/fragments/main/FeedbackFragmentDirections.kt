/*
 * Gives the feedback screen its own directions class for the main graph's navigation actions, so
 * code there can build NavDirections without naming MainNavigationDirections. Each companion
 * function passes its arguments unchanged to the function of the same name on
 * MainNavigationDirections and returns that result. No state is kept, so the calls can happen in
 * any order. A returned NavDirections only describes a destination and its arguments; nothing
 * moves until it is given to a NavController.
 */
package com.torbelix.android.fragments.main

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections

import com.torbelix.android.core.MainNavigationDirections

/**
 * The private constructor means the class is never instantiated, so every entry point lives in the
 * companion object.
 */
class FeedbackFragmentDirections private constructor() {
    companion object {
        /**
         * CheckResult makes lint warn when the returned directions are dropped, because building
         * them alone does nothing. This is the only action whose name does not start with
         * actionGlobal.
         */
        @CheckResult
        fun actionBrowserlockToLockoptions(): NavDirections =
            MainNavigationDirections.actionBrowserlockToLockoptions()

        /**
         * The null default lets callers leave out the code; the null is passed on as it is.
         */
        @CheckResult
        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        @CheckResult
        fun actionGlobalToAdblock(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToAdblock(zoneId)

        /**
         * Leaving out zoneId passes -1. That value is forwarded untouched, so whatever -1 means is
         * decided by the receiving screen.
         */
        @CheckResult
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
            MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        @CheckResult
        fun actionGlobalToAppwidgets(): NavDirections = MainNavigationDirections.actionGlobalToAppwidgets()

        /**
         * All three arguments are required, and title cannot be null, so callers must supply real
         * values.
         */
        @CheckResult
        fun actionGlobalToBookmarks(
            zoneId: Long,
            folderId: Long,
            title: String
        ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        /**
         * Arguments are forwarded by position, and zoneId and tabId are both Long, so swapping
         * them here or in MainNavigationDirections would still compile. For example,
         * actionGlobalToBrowser(zoneId = 3) forwards (-1, 3, -1, null, null).
         */
        @CheckResult
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1,
            tabId: Long = -1,
            contentData: String? = null,
            searchType: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(
                openAfterOnboarding,
                zoneId,
                tabId, contentData, searchType
            )

        @CheckResult
        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        @CheckResult
        fun actionGlobalToCmDefaultApp(): NavDirections = MainNavigationDirections.actionGlobalToCmDefaultApp()

        @CheckResult
        fun actionGlobalToCmPermCamera1(): NavDirections = MainNavigationDirections.actionGlobalToCmPermCamera1()

        @CheckResult
        fun actionGlobalToCmPermStorage(): NavDirections = MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * "P0D" is an ISO-8601 period of zero days. It is passed on as text and not parsed here.
         */
        @CheckResult
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        /**
         * Both values are Ints that default to 0; description is an Int, not text.
         */
        @CheckResult
        fun actionGlobalToCmRewardsReferee(
            monthCount: Int = 0,
            description: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(
                monthCount,
                description
            )

        @CheckResult
        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        @CheckResult
        fun actionGlobalToCmRewardsSignIn(): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        @CheckResult
        fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

        @CheckResult
        fun actionGlobalToCmWebshield1(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield1()

        @CheckResult
        fun actionGlobalToCmWebshield3(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield3()

        @CheckResult
        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        @CheckResult
        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        /**
         * dnsId is required, while requestCode may be left out and becomes null.
         */
        @CheckResult
        fun actionGlobalToDnsselector(
            dnsId: Long,
            requestCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        @CheckResult
        fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

        @CheckResult
        fun actionGlobalToHistory(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToHistory(zoneId)

        /**
         * Here requestCode is a non-null String, unlike the nullable requestCode of the pin, tabs
         * and vault actions.
         */
        @CheckResult
        fun actionGlobalToLogin(requestCode: String): NavDirections = MainNavigationDirections.actionGlobalToLogin(requestCode)

        @CheckResult
        fun actionGlobalToManagePassword(): NavDirections = MainNavigationDirections.actionGlobalToManagePassword()

        @CheckResult
        fun actionGlobalToManageSync(): NavDirections = MainNavigationDirections.actionGlobalToManageSync()

        @CheckResult
        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        @CheckResult
        fun actionGlobalToPasswordManager(): NavDirections = MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * requestCode can be null but has no default, so every caller must pass it explicitly,
         * even as null; only reason can be left out.
         */
        @CheckResult
        fun actionGlobalToPin(
            action: String,
            requestCode: String?,
            reason: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        @CheckResult
        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        @CheckResult
        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        @CheckResult
        fun actionGlobalToReferAFriend(): NavDirections = MainNavigationDirections.actionGlobalToReferAFriend()

        @CheckResult
        fun actionGlobalToRewardHistory(): NavDirections = MainNavigationDirections.actionGlobalToRewardHistory()

        @CheckResult
        fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

        /**
         * searchengineId and zoneId are both Long and are forwarded by position, so their order
         * must match the target signature.
         */
        @CheckResult
        fun actionGlobalToSearchEngine(
            searchengineId: Long,
            zoneId: Long,
            focusAddressbar: Boolean = false
        ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(
                searchengineId, zoneId,
                focusAddressbar
            )

        /**
         * Calling this with no arguments forwards (-1, 0).
         */
        @CheckResult
        fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        /**
         * zoneId and tabId are both Long and are forwarded in this order, so a mixed-up call still
         * compiles.
         */
        @CheckResult
        fun actionGlobalToSettings(
            zoneId: Long = -1,
            tabId: Long = -1,
            blockedCount: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        @CheckResult
        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections =
            MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        @CheckResult
        fun actionGlobalToTabs(
            zoneId: Long,
            requestCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        /**
         * navSrc has no default, so every caller must state where the navigation comes from as an
         * Int.
         */
        @CheckResult
        fun actionGlobalToUpsell(navSrc: Int): NavDirections = MainNavigationDirections.actionGlobalToUpsell(navSrc)

        /**
         * Both arguments can be null and default to null, so calling with no arguments forwards
         * (null, null).
         */
        @CheckResult
        fun actionGlobalToVault(
            path: String? = null,
            requestCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode)
    }
}
