/*
 * Supplies the navigation targets reachable from the password manager screen as static factory
 * functions. Each function forwards its arguments unchanged to the function of the same name on
 * MainNavigationDirections and returns the NavDirections built there. Nothing is stored between
 * calls, so the functions can be called in any order and any number of times. Default argument
 * values are declared in this layer, so a caller that omits an argument gets the value written
 * here.
 */
package com.torbelix.android.fragments.main.passwordmanager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

@StabilityInferred(parameters = 1)
class PasswordManagerFragmentDirections private constructor() {
    /**
     * Each function here is a one-line delegation, so adding or changing a destination means
     * keeping its signature and defaults in step with the matching MainNavigationDirections
     * function.
     */
    companion object {

        fun actionBrowserlockToLockoptions(): NavDirections =
            MainNavigationDirections.actionBrowserlockToLockoptions()


        /**
         * When the caller omits it, activationCode is passed on as null rather than left out.
         */
        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToActivationCode(activationCode)


        fun actionGlobalToAdblock(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToAdblock(zoneId)


        /**
         * Calling with no argument forwards zoneId as -1. For example,
         * actionGlobalToAdvancedSettings() results in
         * MainNavigationDirections.actionGlobalToAdvancedSettings(-1).
         */
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
            MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)


        fun actionGlobalToAppwidgets(): NavDirections =
            MainNavigationDirections.actionGlobalToAppwidgets()


        /**
         * All three arguments are required, so callers must supply a zone, a folder and a title
         * every time.
         */
        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String): NavDirections =
            MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)


        /**
         * Every parameter has a default, so actionGlobalToBrowser() forwards (-1, -1, -1, null,
         * null). Named arguments let a caller set only one value, such as tabId = 5, and keep the
         * rest at these defaults.
         */
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1,
            tabId: Long = -1,
            contentData: String? = null,
            searchType: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(
            openAfterOnboarding,
            zoneId,
            tabId,
            contentData,
            searchType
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
         * The period string is forwarded exactly as given, and the literal "P0D" is used when the
         * caller omits it.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)


        /**
         * Both counts default to 0, so a call with no arguments forwards (0, 0).
         */
        fun actionGlobalToCmRewardsReferee(
            monthCount: Int = 0,
            description: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(
            monthCount,
            description
        )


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


        /**
         * permissionState defaults to false when omitted.
         */
        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToDeviceWide(permissionState)


        /**
         * dnsId is required, while requestCode may be left out and is then passed on as null.
         */
        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)


        fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToHistory(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToHistory(zoneId)


        fun actionGlobalToLogin(requestCode: String): NavDirections =
            MainNavigationDirections.actionGlobalToLogin(requestCode)


        fun actionGlobalToManagePassword(): NavDirections =
            MainNavigationDirections.actionGlobalToManagePassword()


        fun actionGlobalToManageSync(): NavDirections = MainNavigationDirections.actionGlobalToManageSync()


        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)


        fun actionGlobalToPasswordManager(): NavDirections =
            MainNavigationDirections.actionGlobalToPasswordManager()


        /**
         * requestCode is nullable but has no default, so callers must pass it explicitly, even
         * when the value is null. Only reason may be omitted, and it then becomes null.
         */
        fun actionGlobalToPin(
            action: String,
            requestCode: String?,
            reason: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToPin(
            action,
            requestCode,
            reason
        )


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
         * Both ids are required. focusAddressbar is false unless the caller sets it.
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
         * With no arguments this forwards zoneId -1 and blockedCount 0.
         */
        fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0): NavDirections =
            MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)


        /**
         * The defaults match those of actionGlobalToBrowser for the ids: zoneId and tabId are -1,
         * and blockedCount is 0.
         */
        fun actionGlobalToSettings(
            zoneId: Long = -1,
            tabId: Long = -1,
            blockedCount: Int = 0
        ): NavDirections = MainNavigationDirections.actionGlobalToSettings(
            zoneId,
            tabId,
            blockedCount
        )


        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections =
            MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)


        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)


        /**
         * navSrc has no default, so every caller must choose a value.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections =
            MainNavigationDirections.actionGlobalToUpsell(navSrc)


        /**
         * Either argument may be omitted independently, and an omitted argument is forwarded as
         * null. For example, actionGlobalToVault(requestCode = "x") forwards (null, "x").
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToVault(path, requestCode)
    }
}
