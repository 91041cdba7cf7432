/*
 * Builds NavDirections for global navigation actions: each function in the companion forwards its
 * arguments, in the same order and unchanged, to the same-named function on
 * MainNavigationDirections and returns its result. The class holds no state, so the functions can
 * be called in any order. The default values declared here are what callers get when they omit an
 * argument. Changing a default here changes what those callers send, without touching
 * MainNavigationDirections.
 */
package com.torbelix.android.fragments.main.cm

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * Suppresses unused-declaration warnings for the class and its members, so functions without
 * callers do not raise them.
 */
@Suppress("unused")
@StabilityInferred(parameters = 1)
class CmPermStorageFragmentDirections {
    companion object {
        /**
         * navSrc has no default, so every caller must pass it.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections =
            MainNavigationDirections.actionGlobalToUpsell(
                navSrc
            )

        fun actionBrowserlockToLockoptions(): NavDirections = MainNavigationDirections.actionBrowserlockToLockoptions()

        fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

        /**
         * period defaults to "P0D", the same fallback CmRewardsPromoCodeFragmentArgs.fromBundle
         * uses when the key is absent. Omitting the argument here and leaving the key out of the
         * bundle therefore yield the same period.
         */
        fun actionGlobalToCmRewardsPromoCode(
            period: String = "P0D"
        ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsPromoCode(
            period
        )

        fun actionGlobalToCmPermCamera1(): NavDirections = MainNavigationDirections.actionGlobalToCmPermCamera1()

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        /**
         * zoneId is required, while requestCode may be null and is null when omitted.
         */
        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToTabs(
                zoneId,
                requestCode
            )

        fun actionGlobalToAdblock(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToAdblock(
                zoneId
            )

        /**
         * Both Int arguments default to 0 and sit next to each other, so positional calls can swap
         * them without a compile error; named arguments avoid that.
         */
        fun actionGlobalToCmRewardsReferee(
            monthCount: Int = 0,
            description: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(
            monthCount,
            description
        )

        fun actionGlobalToAppwidgets(): NavDirections = MainNavigationDirections.actionGlobalToAppwidgets()

        fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

        /**
         * speedDialId defaults to -1L; the value is passed on as is, and any meaning it has is
         * left to the destination.
         */
        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections =
            MainNavigationDirections.actionGlobalToSpeeddialeditor(
                speedDialId
            )

        fun actionGlobalToCmDefaultApp(): NavDirections = MainNavigationDirections.actionGlobalToCmDefaultApp()

        /**
         * A call with no arguments sends zoneId -1L and blockedCount 0.
         */
        fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToBrowservpn(
                zoneId
            )

        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToDnsselector(
                dnsId,
                requestCode
            )

        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToActivationCode(
                activationCode
            )

        fun actionGlobalToHistory(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToHistory(
                zoneId
            )

        fun actionGlobalToCmRewardsSignIn(): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        fun actionGlobalToCmWebshield3(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections =
            MainNavigationDirections.actionGlobalToAdvancedSettings(
                zoneId
            )

        fun actionGlobalToManagePassword(): NavDirections = MainNavigationDirections.actionGlobalToManagePassword()

        /**
         * This uses the same "P0D" default as actionGlobalToCmRewardsPromoCode, but it is declared
         * separately, so changing one does not change the other.
         */
        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        fun actionGlobalToPasswordManager(): NavDirections = MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * searchengineId and zoneId are both required Longs, so swapped positional arguments still
         * compile. Only focusAddressbar has a default, false.
         */
        fun actionGlobalToSearchEngine(
            searchengineId: Long,
            zoneId: Long,
            focusAddressbar: Boolean = false
        ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(
            searchengineId,
            zoneId,
            focusAddressbar
        )

        /**
         * All three arguments are required, and title is a non-null String, so callers must supply
         * a real title before the call.
         */
        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String): NavDirections =
            MainNavigationDirections.actionGlobalToBookmarks(
                zoneId,
                folderId,
                title
            )

        fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToConfirmAccount(
                confirmationCode
            )

        /**
         * With no arguments this sends zoneId -1L, tabId -1L and blockedCount 0. A call such as
         * actionGlobalToSettings(5L) changes only zoneId.
         */
        fun actionGlobalToSettings(zoneId: Long = -1L, tabId: Long = -1L, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        fun actionGlobalToRewardHistory(): NavDirections = MainNavigationDirections.actionGlobalToRewardHistory()

        fun actionGlobalToCmWebshield1(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToManageSync(): NavDirections = MainNavigationDirections.actionGlobalToManageSync()

        /**
         * requestCode is nullable but has no default, so callers must pass it explicitly, even as
         * null. reason falls back to null.
         */
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPin(
                action,
                requestCode,
                reason
            )

        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToPrivacyStatistics(
                zoneId
            )

        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPromoCode(
                promoCode
            )

        fun actionGlobalToReferAFriend(): NavDirections = MainNavigationDirections.actionGlobalToReferAFriend()

        /**
         * Unlike the other requestCode parameters here, this one is non-null and has no default.
         */
        fun actionGlobalToLogin(requestCode: String): NavDirections =
            MainNavigationDirections.actionGlobalToLogin(
                requestCode
            )

        fun actionGlobalToCmPermStorage(): NavDirections = MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * Every argument has a default, so actionGlobalToBrowser() sends (-1, -1L, -1L, null,
         * null). Pass later arguments by name to keep the earlier defaults.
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
         * Both arguments are nullable and default to null, so a bare call sends null for both.
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToVault(
                path,
                requestCode
            )
    }
}
