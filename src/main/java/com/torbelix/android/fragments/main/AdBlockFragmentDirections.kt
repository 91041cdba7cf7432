/*
 * Collects in one place the NavDirections this screen can navigate with. One action, adblock to
 * whitelist, is built here as an ActionOnlyNavDirections that carries only an action id and no
 * arguments. Every other function passes its arguments unchanged to the function of the same name
 * on MainNavigationDirections and returns that result. The defaults declared in these signatures
 * are the values passed on whenever a caller leaves an argument out.
 */
package com.torbelix.android.fragments.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.core.R

class AdBlockFragmentDirections {
    companion object {
        /**
         * The id comes from the core module's R, not from the ui R used by the badge code.
         */
        fun actionAdblockToWhitelist(): NavDirections =
            ActionOnlyNavDirections(R.id.action_adblock_to_whitelist)

        fun actionBrowserlockToLockoptions(): NavDirections =
            MainNavigationDirections.actionBrowserlockToLockoptions()

        /**
         * With no argument, null is forwarded as the activation code.
         */
        fun actionGlobalToActivationCode(
            activationCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        fun actionGlobalToAdblock(
            zoneId: Long
        ): NavDirections = MainNavigationDirections.actionGlobalToAdblock(zoneId)

        /**
         * An omitted zoneId forwards -1L, the same default used for zoneId, tabId and speedDialId
         * in several actions below.
         */
        fun actionGlobalToAdvancedSettings(
            zoneId: Long = -1L
        ): NavDirections = MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        fun actionGlobalToAppwidgets(): NavDirections =
            MainNavigationDirections.actionGlobalToAppwidgets()

        /**
         * All three arguments are required, so callers must supply a folderId and a title as well
         * as the zone.
         */
        fun actionGlobalToBookmarks(
            zoneId: Long,
            folderId: Long,
            title: String
        ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        /**
         * Arguments are forwarded by position. Reordering these parameters without matching the
         * callee would silently swap same-typed values, such as zoneId and tabId (both Long) or
         * contentData and searchType (both String?).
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

        fun actionGlobalToBrowservpn(
            zoneId: Long
        ): NavDirections = MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        fun actionGlobalToCmDefaultApp(): NavDirections =
            MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToCmPermCamera1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermCamera1()

        fun actionGlobalToCmPermStorage(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * The default "P0D" is forwarded as a plain string, unparsed.
         */
        fun actionGlobalToCmRewardsPromoCode(
            period: String = "P0D"
        ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        /**
         * Both parameters are Int and default to 0. They are forwarded by position, so swapping
         * them would still compile.
         */
        fun actionGlobalToCmRewardsReferee(
            monthCount: Int = 0,
            description: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(
            monthCount, description
        )

        fun actionGlobalToCmRewardsReferrer(
            period: String = "P0D"
        ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        fun actionGlobalToCmRewardsSignIn(): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

        fun actionGlobalToCmWebshield1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToCmWebshield3(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToConfirmAccount(
            confirmationCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        fun actionGlobalToDeviceWide(
            permissionState: Boolean = false
        ): NavDirections = MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        /**
         * dnsId is required, while requestCode falls back to null.
         */
        fun actionGlobalToDnsselector(
            dnsId: Long,
            requestCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToHistory(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToHistory(zoneId)

        /**
         * Unlike the other actions, requestCode here is a non-null String with no default.
         */
        fun actionGlobalToLogin(
            requestCode: String
        ): NavDirections = MainNavigationDirections.actionGlobalToLogin(requestCode)

        fun actionGlobalToManagePassword(): NavDirections =
            MainNavigationDirections.actionGlobalToManagePassword()

        fun actionGlobalToManageSync(): NavDirections =
            MainNavigationDirections.actionGlobalToManageSync()

        fun actionGlobalToMyAccount(
            passphraseRequest: Boolean = false
        ): NavDirections = MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        fun actionGlobalToPasswordManager(): NavDirections =
            MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * requestCode is nullable but has no default, so every caller must pass it, even if only
         * as null. Only reason defaults to null.
         */
        fun actionGlobalToPin(
            action: String,
            requestCode: String?,
            reason: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToPin(
            action, requestCode, reason
        )

        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        fun actionGlobalToPromoCode(
            promoCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        fun actionGlobalToReferAFriend(): NavDirections =
            MainNavigationDirections.actionGlobalToReferAFriend()

        fun actionGlobalToRewardHistory(): NavDirections =
            MainNavigationDirections.actionGlobalToRewardHistory()

        fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

        /**
         * searchengineId and zoneId are both Long and forwarded by position. focusAddressbar stays
         * false unless given.
         */
        fun actionGlobalToSearchEngine(
            searchengineId: Long,
            zoneId: Long,
            focusAddressbar: Boolean = false
        ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(
            searchengineId, zoneId, focusAddressbar
        )

        /**
         * With no arguments, zoneId -1L and blockedCount 0 are forwarded.
         */
        fun actionGlobalToSecurityscan(
            zoneId: Long = -1L,
            blockedCount: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        /**
         * Uses the same zoneId and blockedCount defaults as the security scan action, plus tabId
         * -1L, forwarded in the order zoneId, tabId, blockedCount.
         */
        fun actionGlobalToSettings(
            zoneId: Long = -1L,
            tabId: Long = -1L,
            blockedCount: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        fun actionGlobalToSpeeddialeditor(
            speedDialId: Long = -1L
        ): NavDirections = MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        fun actionGlobalToTabs(
            zoneId: Long,
            requestCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        /**
         * navSrc is required and has no default.
         */
        fun actionGlobalToUpsell(
            navSrc: Int
        ): NavDirections = MainNavigationDirections.actionGlobalToUpsell(navSrc)

        /**
         * Both nullable strings default to null and are forwarded in the order path, then
         * requestCode.
         */
        fun actionGlobalToVault(
            path: String? = null,
            requestCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode)
    }
}
