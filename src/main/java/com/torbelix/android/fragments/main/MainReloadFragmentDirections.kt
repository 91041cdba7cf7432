/*
 * Builds navigation actions by handing each call straight to the function of the same name on
 * MainNavigationDirections and returning its NavDirections. Arguments keep their order, and
 * defaults declared here are filled in first, so the forwarded call always gets every value.
 * Nothing is stored between calls, so the functions can be called in any order.
 */
package com.torbelix.android.fragments.main

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * The class has no members of its own; callers use the companion functions, such as
 * MainReloadFragmentDirections.actionGlobalToFeedback(), without creating an instance.
 */
class MainReloadFragmentDirections {

    companion object {
        /**
         * When the caller omits zoneId, -1 is filled in here and passed on explicitly.
         */
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
            MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        /**
         * Unlike the advanced settings action, zoneId has no default, so each caller must supply
         * one.
         */
        fun actionGlobalToAdblock(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToAdblock(zoneId)

        fun actionGlobalToAppwidgets(): NavDirections =
            MainNavigationDirections.actionGlobalToAppwidgets()

        /**
         * All five arguments are forwarded in the declared order; omitted numbers become -1 and
         * omitted strings null. For example, actionGlobalToBrowser(zoneId = 3) forwards (-1, 3,
         * -1, null, null).
         */
        fun actionGlobalToBrowser(openAfterOnboarding: Int = -1, zoneId: Long = -1, tabId: Long = -1, contentData: String? = null, searchType: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId, tabId, contentData, searchType)

        /**
         * Both arguments are nullable and default to null, so actionGlobalToVault() forwards
         * (null, null).
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToVault(path, requestCode)

        fun actionGlobalToPasswordManager(): NavDirections =
            MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * dnsId must be given, while requestCode may be left out and then forwards as null.
         */
        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        /**
         * Both ids must be given; focusAddressbar is false unless the caller sets it.
         */
        fun actionGlobalToSearchEngine(searchengineId: Long, zoneId: Long, focusAddressbar: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        /**
         * All three arguments are required, and title cannot be null.
         */
        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String): NavDirections =
            MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        /**
         * When omitted, zoneId becomes -1 and blockedCount becomes 0.
         */
        fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        fun actionGlobalToFeedback(): NavDirections =
            MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        fun actionGlobalToHistory(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToHistory(zoneId)

        /**
         * Here requestCode is a required non-null String, unlike the nullable, defaulted
         * requestCode of the vault, tabs and DNS selector actions.
         */
        fun actionGlobalToLogin(requestCode: String): NavDirections =
            MainNavigationDirections.actionGlobalToLogin(requestCode)

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        fun actionGlobalToRewards(): NavDirections =
            MainNavigationDirections.actionGlobalToRewards()

        fun actionGlobalToRewardHistory(): NavDirections =
            MainNavigationDirections.actionGlobalToRewardHistory()

        fun actionGlobalToReferAFriend(): NavDirections =
            MainNavigationDirections.actionGlobalToReferAFriend()

        fun actionGlobalToCmVpn1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmVpn1()

        fun actionGlobalToCmWebshield1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToCmWebshield3(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToCmDefaultApp(): NavDirections =
            MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToCmPermStorage(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermStorage()

        fun actionGlobalToCmPermCamera1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermCamera1()

        /**
         * navSrc has no default, so every caller must pass a value.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections =
            MainNavigationDirections.actionGlobalToUpsell(navSrc)

        fun actionGlobalToManageSync(): NavDirections =
            MainNavigationDirections.actionGlobalToManageSync()

        /**
         * This action is built through MainNavigationDirections in the same way as the global
         * ones.
         */
        fun actionBrowserlockToLockoptions(): NavDirections =
            MainNavigationDirections.actionBrowserlockToLockoptions()

        /**
         * When omitted, zoneId and tabId become -1 and blockedCount becomes 0. For example,
         * actionGlobalToSettings(tabId = 7) forwards (-1, 7, 0).
         */
        fun actionGlobalToSettings(zoneId: Long = -1, tabId: Long = -1, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        /**
         * requestCode is nullable but has no default, so callers must write it out even when
         * passing null; only reason defaults to null.
         */
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        fun actionGlobalToManagePassword(): NavDirections =
            MainNavigationDirections.actionGlobalToManagePassword()

        fun actionGlobalToCmRewardsSignIn(): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        /**
         * period falls back to the literal "P0D" when omitted; the referrer action below uses the
         * same default.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        /**
         * monthCount and description are both Ints defaulting to 0, so a bare call forwards (0,
         * 0).
         */
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

        /**
         * speedDialId becomes -1 when omitted, the same default the id arguments of the other
         * actions use.
         */
        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections =
            MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)
    }
}
