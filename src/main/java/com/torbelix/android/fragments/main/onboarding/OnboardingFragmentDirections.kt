/*
 * Gives the onboarding screen a set of navigation actions by passing each call straight to the
 * function of the same name on MainNavigationDirections. Every argument is passed through
 * unchanged and in the same order, so the default values declared here are the ones callers of
 * this class get, and any defaults on the target functions never apply along this path. Each
 * method is independent: none of them shares state or relies on another being called first.
 */
package com.torbelix.android.fragments.main.onboarding

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * The private constructor and the absence of instance members mean the class is only reached
 * through its companion, for example OnboardingFragmentDirections.actionGlobalToFeedback().
 */
class OnboardingFragmentDirections private constructor() {
    companion object {
        /**
         * Only this method declares its return type as NavDirections; the rest take their type
         * from the matching MainNavigationDirections function, so changing that function's return
         * type also changes these signatures. With no arguments the call forwards -1, -1, -1,
         * null, null.
         */
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1, zoneId: Long = -1, tabId: Long = -1,
            contentData: String? = null, searchType: String? = null
        ): NavDirections =
            MainNavigationDirections.actionGlobalToBrowser(
                openAfterOnboarding, zoneId, tabId, contentData, searchType
            )

        /**
         * Both ids are required, and focusAddressbar is forwarded as false unless the caller sets
         * it.
         */
        fun actionGlobalToSearchEngine(
            searchengineId: Long, zoneId: Long,
            focusAddressbar: Boolean = false
        ) =
            MainNavigationDirections.actionGlobalToSearchEngine(
                searchengineId, zoneId, focusAddressbar
            )

        /**
         * With no arguments this forwards a zoneId of -1 and a blockedCount of 0.
         */
        fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0) =
            MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        fun actionGlobalToPrivacyStatistics(zoneId: Long) =
            MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        /**
         * None of the three parameters has a default, so every caller must supply a zone, a folder
         * and a title.
         */
        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String) =
            MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        fun actionGlobalToHistory(zoneId: Long) =
            MainNavigationDirections.actionGlobalToHistory(zoneId)

        /**
         * A call such as actionGlobalToTabs(5) forwards (5, null).
         */
        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null) =
            MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        fun actionGlobalToPasswordManager() =
            MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * Calling actionGlobalToSettings(tabId = 3) forwards (-1, 3, 0), because named arguments
         * leave the other defaults in place.
         */
        fun actionGlobalToSettings(zoneId: Long = -1, tabId: Long = -1, blockedCount: Int = 0) =
            MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        fun actionGlobalToAdvancedSettings(zoneId: Long = -1) =
            MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1) =
            MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        fun actionGlobalToFeedback() = MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false) =
            MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null) =
            MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        /**
         * Here requestCode is a non-null String with no default, unlike the nullable requestCode
         * taken by the tabs, vault and DNS selector actions.
         */
        fun actionGlobalToLogin(requestCode: String) =
            MainNavigationDirections.actionGlobalToLogin(requestCode)

        fun actionGlobalToPromoCode(promoCode: String? = null) =
            MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        fun actionGlobalToUpsell(navSrc: Int) =
            MainNavigationDirections.actionGlobalToUpsell(navSrc)

        fun actionGlobalToManageSync() =
            MainNavigationDirections.actionGlobalToManageSync()

        fun actionGlobalToManagePassword() =
            MainNavigationDirections.actionGlobalToManagePassword()

        fun actionGlobalToActivationCode(activationCode: String? = null) =
            MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        /**
         * Either argument can be left out, and a missing one is forwarded as null.
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null) =
            MainNavigationDirections.actionGlobalToVault(path, requestCode)

        fun actionGlobalToCmDefaultApp() =
            MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToCmPermCamera1() =
            MainNavigationDirections.actionGlobalToCmPermCamera1()

        fun actionGlobalToCmPermStorage() =
            MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * Although this name does not follow the actionGlobalTo pattern, it is forwarded to the
         * function of the same name in the same way as the others.
         */
        fun actionBrowserlockToLockoptions() =
            MainNavigationDirections.actionBrowserlockToLockoptions()

        /**
         * dnsId has no default, and requestCode becomes null when it is omitted.
         */
        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null) =
            MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        fun actionGlobalToBrowservpn(zoneId: Long) =
            MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        fun actionGlobalToAdblock(zoneId: Long) =
            MainNavigationDirections.actionGlobalToAdblock(zoneId)

        fun actionGlobalToAppwidgets() =
            MainNavigationDirections.actionGlobalToAppwidgets()

        /**
         * permissionState is forwarded as false unless the caller passes true.
         */
        fun actionGlobalToDeviceWide(permissionState: Boolean = false) =
            MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        /**
         * requestCode is nullable but has no default, so callers must still pass it, even if only
         * as null; reason may be left out.
         */
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null) =
            MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        fun actionGlobalToCmWebshield1() =
            MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToCmWebshield3() =
            MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToCmVpn1() =
            MainNavigationDirections.actionGlobalToCmVpn1()

        fun actionGlobalToRewards() =
            MainNavigationDirections.actionGlobalToRewards()

        /**
         * The default period is the literal "P0D", forwarded as text without being parsed here.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D") =
            MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        fun actionGlobalToCmRewardsSignIn() =
            MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        /**
         * Leaving out both arguments forwards (0, 0).
         */
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0) =
            MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

        /**
         * This uses the same "P0D" default as the rewards promo-code action, so changing one does
         * not change the other.
         */
        fun actionGlobalToCmRewardsReferrer(period: String = "P0D") =
            MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        fun actionGlobalToRewardHistory() =
            MainNavigationDirections.actionGlobalToRewardHistory()

        /**
         * This takes no arguments and, like the other actions, only forwards the call.
         */
        fun actionGlobalToReferAFriend() =
            MainNavigationDirections.actionGlobalToReferAFriend()
    }
}
