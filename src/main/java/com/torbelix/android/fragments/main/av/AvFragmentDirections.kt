/*
 * Gives the AV screen a set of global navigation actions as companion-object factory functions.
 * Each function forwards its arguments unchanged to the same-named function on
 * MainNavigationDirections and returns that NavDirections as is, with no checks, conversions or
 * stored state in between. Optional parameters carry Kotlin defaults that match their KDoc, such
 * as -1 for zone and tab ids and 0 for counts, so callers can omit them. To change what an action
 * carries, edit both the signature here and the matching MainNavigationDirections call.
 */
package com.torbelix.android.fragments.main.av

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * The class body is empty apart from the companion, so every action is called as
 * AvFragmentDirections.actionGlobalToX(...) without creating an instance.
 */
class AvFragmentDirections {
    companion object {

        /**
         *
         * argument [activationCode] (Optional)
         */
        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        /**
         *
         * argument [zoneId] (Optional) : default = -1
         */
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections =
            MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        /**
         * Action to open browser.
         *
         * argument [openAfterOnboarding] (Optional) : default = -1
         * argument [zoneId] (Optional) : default = -1
         * argument [tabId] (Optional) : default = -1
         * argument [contentData] (Optional)
         * argument [searchType] (Optional)
         */
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1L,
            tabId: Long = -1L,
            contentData: String? = null,
            searchType: String? = null
        ): NavDirections =
            MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId, tabId,
                    contentData, searchType)

        /**
         *
         * argument [period] (Optional) : default = P0D
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"):
                NavDirections = MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        /**
         *
         * argument [monthCount] (Optional) : default = 0
         * argument [description] (Optional) : default = 0
         */
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0):
                NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount,
                description)

        /**
         *
         * argument [period] (Optional) : default = P0D
         */
        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"):
                NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        /**
         *
         * argument [confirmationCode] (Optional)
         */
        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        /**
         *
         * argument [permissionState] (Optional) : default = false
         */
        fun actionGlobalToDeviceWide(permissionState: Boolean = false):
                NavDirections = MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        /**
         *
         * argument [dnsId] (Mandatory)
         * argument [requestCode] (Optional)
         */
        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null):
                NavDirections = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        /**
         *
         * argument [passphraseRequest] (Optional) : default = false
         */
        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false):
                NavDirections = MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        /**
         *
         * argument [action] (Mandatory)
         * argument [requestCode] (Mandatory)
         * argument [reason] (Optional)
         *
         */
        fun actionGlobalToPin(
            action: String,
            requestCode: String?,
            reason: String? = null
        ): NavDirections =
            MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        /**
         *
         * argument [promoCode] (Optional)
         */
        fun actionGlobalToPromoCode(promoCode: String? = null):
                NavDirections = MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        /**
         *
         * argument [searchengineId] (Mandatory) - mandatory id of search engine
         * argument [zoneId] (Mandatory) - mandatory id of zone
         * argument [focusAddressbar] (Optional) - default = false
         */
        fun actionGlobalToSearchEngine(
            searchengineId: Long,
            zoneId: Long,
            focusAddressbar: Boolean = false
        ): NavDirections =
            MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

        /**
         *
         * argument [zoneId] (Optional) - default = -1
         * argument [blockedCount] (Optional) - default = 0
         *
         */
        fun actionGlobalToSecurityscan(
            zoneId: Long = -1L,
            blockedCount: Int = 0
        ): NavDirections =
            MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        /**
         *
         * argument [zoneId] (Optional) - default = -1
         * argument [tabId] (Optional) - default = -1
         * argument [blockedCount] (Optional) - default = 0
         */
        fun actionGlobalToSettings(
            zoneId: Long = -1L,
            tabId: Long = -1L,
            blockedCount: Int = 0
        ): NavDirections =
            MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        /**
         *
         * argument [speedDialId] (Optional) - default = -1
         */
        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L):
                NavDirections = MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        /**
         *
         * argument [zoneId] zone id
         * argument [requestCode] default = null
         */
        fun actionGlobalToTabs(
            zoneId: Long,
            requestCode: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        /**
         *
         * argument [path] (Optional)
         * argument [requestCode] (Optional)
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null):
                NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode)

        /**
         * This is the one action here whose name does not start with actionGlobal. It still just
         * forwards to MainNavigationDirections and passes no arguments.
         */
        fun actionBrowserlockToLockoptions(): NavDirections =
            MainNavigationDirections.actionBrowserlockToLockoptions()

        /**
         *
         * argument [zoneId] Zone Id Long
         */
        fun actionGlobalToAdblock(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToAdblock(zoneId)

        /**
         * Passes no arguments and returns the MainNavigationDirections result unchanged.
         */
        fun actionGlobalToAppwidgets(): NavDirections =
            MainNavigationDirections.actionGlobalToAppwidgets()

        /**
         * All three arguments are required and non-null, title included. Unlike
         * actionGlobalToSettings or actionGlobalToBrowser, zoneId has no -1 default here, so
         * callers must always supply a zone and a folder.
         */
        fun actionGlobalToBookmarks(
            zoneId: Long,
            folderId: Long,
            title: String
        ): NavDirections =
            MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        /**
         *
         * argument [zoneId] (Mandatory)
         */
        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        /**
         * A no-argument pass-through; the directions come straight from
         * MainNavigationDirections.actionGlobalToCmDefaultApp.
         */
        fun actionGlobalToCmDefaultApp(): NavDirections =
            MainNavigationDirections.actionGlobalToCmDefaultApp()

        /**
         * Passes no arguments; the trailing 1 in the name is kept exactly as in
         * MainNavigationDirections.
         */
        fun actionGlobalToCmPermCamera1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermCamera1()

        /**
         * A no-argument pass-through to the matching MainNavigationDirections action.
         */
        fun actionGlobalToCmPermStorage(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * Takes no parameters, unlike the referee, referrer and promo-code reward actions, which
         * accept a period or counts.
         */
        fun actionGlobalToCmRewardsSignIn(): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        /**
         * A no-argument pass-through to the matching MainNavigationDirections action.
         */
        fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

        /**
         * A no-argument action that is kept separate from actionGlobalToCmWebshield3.
         */
        fun actionGlobalToCmWebshield1(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield1()

        /**
         * Differs from actionGlobalToCmWebshield1 only in which MainNavigationDirections function
         * it calls; neither passes arguments.
         */
        fun actionGlobalToCmWebshield3(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield3()

        /**
         * A no-argument pass-through to MainNavigationDirections.actionGlobalToFeedback.
         */
        fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

        /**
         * zoneId is required and has no default. Whatever value is given, -1 included, reaches
         * MainNavigationDirections unchecked.
         */
        fun actionGlobalToHistory(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToHistory(zoneId)

        /**
         * requestCode is a non-null String here, whereas actionGlobalToTabs, actionGlobalToVault
         * and actionGlobalToDnsselector accept null. Kotlin callers therefore cannot pass null to
         * this action.
         */
        fun actionGlobalToLogin(requestCode: String): NavDirections =
            MainNavigationDirections.actionGlobalToLogin(requestCode)

        /**
         * A no-argument pass-through to the matching MainNavigationDirections action.
         */
        fun actionGlobalToManagePassword(): NavDirections =
            MainNavigationDirections.actionGlobalToManagePassword()

        /**
         * Passes no arguments and returns the MainNavigationDirections result unchanged.
         */
        fun actionGlobalToManageSync(): NavDirections =
            MainNavigationDirections.actionGlobalToManageSync()

        /**
         * A no-argument pass-through to the matching MainNavigationDirections action.
         */
        fun actionGlobalToPasswordManager(): NavDirections =
            MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         *
         * argument [zoneId] (Mandatory)
         */
        fun actionGlobalToPrivacyStatistics(zoneId: Long):
                NavDirections = MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        /**
         * Takes no parameters and forwards directly to MainNavigationDirections.
         */
        fun actionGlobalToReferAFriend(): NavDirections =
            MainNavigationDirections.actionGlobalToReferAFriend()

        /**
         * A no-argument pass-through; it sits alongside the other reward actions but needs no
         * period or counts.
         */
        fun actionGlobalToRewardHistory(): NavDirections =
            MainNavigationDirections.actionGlobalToRewardHistory()

        /**
         * Passes no arguments and returns the MainNavigationDirections result unchanged.
         */
        fun actionGlobalToRewards(): NavDirections =
            MainNavigationDirections.actionGlobalToRewards()

        /**
         *
         * argument [navSrc] (Mandatory)
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections =
            MainNavigationDirections.actionGlobalToUpsell(navSrc)
    }
}
