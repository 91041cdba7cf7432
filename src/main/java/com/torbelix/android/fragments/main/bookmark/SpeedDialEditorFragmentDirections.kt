/*
 * Gives callers in the bookmark package a local set of navigation actions that create the same
 * NavDirections as MainNavigationDirections, so a navigation call from here does not need the core
 * class name. Every function in the companion object passes its arguments unchanged, in the same
 * order, to the same-named function on MainNavigationDirections and returns that result without
 * altering it. The wrappers keep no state and need no call order. Default argument values are
 * declared here and always passed on explicitly, so for calls made through this class these
 * defaults are the ones that apply.
 */
package com.torbelix.android.fragments.main.bookmark

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * The class declares no members of its own; everything useful sits in the companion object, so
 * callers write SpeedDialEditorFragmentDirections.actionGlobalToX(...) without creating an
 * instance.
 */
class SpeedDialEditorFragmentDirections {
    companion object {
        /**
         * A caller that omits speedDialId sends -1. This wrapper does not check the value;
         * whatever the editor does with -1 is decided by the destination, not here.
         */
        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections =
                MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
                MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        fun actionGlobalToPasswordManager(): NavDirections =
                MainNavigationDirections.actionGlobalToPasswordManager()

        fun actionGlobalToAdblock(zoneId: Long): NavDirections =
                MainNavigationDirections.actionGlobalToAdblock(zoneId)

        fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
                MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        /**
         * requestCode defaults to null, so a plain tabs call carries no request code unless the
         * caller supplies one.
         */
        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        /**
         * searchengineId and zoneId are required; focusAddressbar is false unless the caller asks
         * for it, and all three go through in this order.
         */
        fun actionGlobalToSearchEngine(searchengineId: Long,
                                       zoneId: Long,
                                       focusAddressbar: Boolean = false): NavDirections =
                MainNavigationDirections.actionGlobalToSearchEngine(searchengineId,
                                                                    zoneId,
                                                                    focusAddressbar)

        /**
         * All five parameters are optional, so actionGlobalToBrowser() alone is valid and sends
         * -1, -1, -1, null, null. To set only tabId, use a named argument, for example tabId = 7,
         * which sends -1, -1, 7, null, null.
         */
        fun actionGlobalToBrowser(openAfterOnboarding: Int = -1,
                                  zoneId: Long = -1,
                                  tabId: Long = -1,
                                  contentData: String? = null,
                                  searchType: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding,
                                                               zoneId,
                                                               tabId,
                                                               contentData,
                                                               searchType)

        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
                MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        /**
         * With no arguments this sends zoneId -1 and blockedCount 0; blockedCount is an Int while
         * zoneId is a Long, matching the signature forwarded to.
         */
        fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0): NavDirections =
                MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        fun actionGlobalToLogin(requestCode: String): NavDirections =
                MainNavigationDirections.actionGlobalToLogin(requestCode)

        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String): NavDirections =
                MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
                MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        fun actionBrowserlockToLockoptions(): NavDirections =
                MainNavigationDirections.actionBrowserlockToLockoptions()

        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        /**
         * Uses the same defaults as the browser and security scan actions: -1 for the ids and 0
         * for blockedCount.
         */
        fun actionGlobalToSettings(zoneId: Long = -1,
                                   tabId: Long = -1,
                                   blockedCount: Int = 0): NavDirections =
                MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
                MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        fun actionGlobalToManageSync(): NavDirections = MainNavigationDirections.actionGlobalToManageSync()

        fun actionGlobalToManagePassword(): NavDirections =
                MainNavigationDirections.actionGlobalToManagePassword()

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        fun actionGlobalToHistory(zoneId: Long): NavDirections =
                MainNavigationDirections.actionGlobalToHistory(zoneId)

        fun actionGlobalToCmDefaultApp(): NavDirections =
                MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

        fun actionGlobalToCmWebshield1(): NavDirections =
                MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToCmWebshield3(): NavDirections =
                MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToCmPermStorage(): NavDirections =
                MainNavigationDirections.actionGlobalToCmPermStorage()

        fun actionGlobalToCmPermCamera1(): NavDirections =
                MainNavigationDirections.actionGlobalToCmPermCamera1()

        fun actionGlobalToCmRewardsSignIn(): NavDirections =
                MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        /**
         * The default "P0D" is ISO-8601 period notation for zero days. It is passed on as a string
         * and is never parsed here.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
                MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        /**
         * Uses the same "P0D" string default as the promo code reward action above, and likewise
         * forwards it unparsed.
         */
        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
                MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        /**
         * Both values default to 0. description is an Int, not text, and goes through as is.
         */
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0,
                                           description: Int = 0): NavDirections =
                MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

        fun actionGlobalToAppwidgets(): NavDirections =
                MainNavigationDirections.actionGlobalToAppwidgets()

        /**
         * action is the only required argument; requestCode and reason stay null unless given, and
         * the three keep this order when forwarded.
         */
        fun actionGlobalToPin(action: String,
                              requestCode: String? = null,
                              reason: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

        /**
         * Both arguments are optional, so a bare call forwards two nulls.
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
                MainNavigationDirections.actionGlobalToVault(path, requestCode)

        fun actionGlobalToReferAFriend(): NavDirections =
                MainNavigationDirections.actionGlobalToReferAFriend()

        /**
         * navSrc has no default, so every caller must supply it. This wrapper does not check its
         * range.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections =
                MainNavigationDirections.actionGlobalToUpsell(navSrc)

        fun actionGlobalToRewardHistory(): NavDirections =
                MainNavigationDirections.actionGlobalToRewardHistory()
    }
}
