/*
 * Gives the reward history screen a set of factory functions, each of which forwards its arguments
 * unchanged and in the same order to the same-named function of MainNavigationDirections and
 * returns the NavDirections built there. The class holds no state, and no call depends on another,
 * so the functions can be used in any order. Default values declared here are filled in before
 * forwarding. Calls made through this class therefore get these defaults, even if the target
 * function declares its own.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * Navigation directions for the reward history screen; every action delegates to the global
 * actions in [MainNavigationDirections].
 */
class RewardHistoryFragmentDirections {
    /**
     * Members of the companion object are called on the class name, for example
     * RewardHistoryFragmentDirections.actionGlobalToFeedback(), so no instance is needed.
     */
    companion object {
        /**
         * Omitted arguments are sent explicitly. For example, actionGlobalToSettings() forwards
         * (-1, -1, 0), and actionGlobalToSettings(tabId = 7) forwards (-1, 7, 0).
         */
        fun actionGlobalToSettings(zoneId: Long = -1, tabId: Long = -1, blockedCount: Int = 0): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)
        
        /**
         * requestCode may be left out, in which case null is forwarded. dnsId has no default and
         * must always be supplied.
         */
        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)
        
        fun actionGlobalToSearchEngine(searchengineId: Long, zoneId: Long, focusAddressbar: Boolean = false): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)
        
        fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()
        
        /**
         * Unlike most actions here, this one has no defaults, so zoneId, folderId and title must
         * all be passed. title must not be null.
         */
        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)
        
        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections = MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)
        
        fun actionGlobalToHistory(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToHistory(zoneId)
        
        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)
        
        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToBrowservpn(zoneId)
        
        fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0): NavDirections = MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)
        
        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)
        
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections = MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)
        
        fun actionGlobalToAppwidgets(): NavDirections = MainNavigationDirections.actionGlobalToAppwidgets()
        
        fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()
        
        /**
         * requestCode is nullable but has no default, so every caller must pass it, even as null.
         * Only reason may be omitted.
         */
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)
        
        fun actionGlobalToCmWebshield1(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield1()
        
        fun actionGlobalToUpsell(navSrc: Int): NavDirections = MainNavigationDirections.actionGlobalToUpsell(navSrc)
        
        fun actionGlobalToCmWebshield3(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield3()
        
        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections = MainNavigationDirections.actionGlobalToDeviceWide(permissionState)
        
        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections = MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)
        
        /**
         * This name lacks the Global prefix of its neighbours, yet it still forwards to
         * MainNavigationDirections like the rest.
         */
        fun actionBrowserlockToLockoptions(): NavDirections = MainNavigationDirections.actionBrowserlockToLockoptions()
        
        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)
        
        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToActivationCode(activationCode)
        
        fun actionGlobalToPasswordManager(): NavDirections = MainNavigationDirections.actionGlobalToPasswordManager()
        
        fun actionGlobalToManagePassword(): NavDirections = MainNavigationDirections.actionGlobalToManagePassword()
        
        fun actionGlobalToManageSync(): NavDirections = MainNavigationDirections.actionGlobalToManageSync()
        
        fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()
        
        /**
         * requestCode is a non-null String here, while other requestCode parameters in this class
         * accept null. So a null value must be resolved before this call.
         */
        fun actionGlobalToLogin(requestCode: String): NavDirections = MainNavigationDirections.actionGlobalToLogin(requestCode)
        
        fun actionGlobalToCmRewardsSignIn(): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsSignIn()
        
        fun actionGlobalToCmDefaultApp(): NavDirections = MainNavigationDirections.actionGlobalToCmDefaultApp()
        
        fun actionGlobalToCmPermCamera1(): NavDirections = MainNavigationDirections.actionGlobalToCmPermCamera1()
        
        fun actionGlobalToReferAFriend(): NavDirections = MainNavigationDirections.actionGlobalToReferAFriend()
        
        fun actionGlobalToRewardHistory(): NavDirections = MainNavigationDirections.actionGlobalToRewardHistory()
        
        /**
         * The default period is forwarded as plain text. Nothing here parses or checks it, so any
         * string reaches the target as given.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)
        
        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)
        
        /**
         * Both values are Ints that default to 0. Passing them by name avoids swapping monthCount
         * and description, since the compiler cannot tell them apart.
         */
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)
        
        fun actionGlobalToCmPermStorage(): NavDirections = MainNavigationDirections.actionGlobalToCmPermStorage()
        
        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToPromoCode(promoCode)
        
        /**
         * Either argument may be omitted on its own. For example, actionGlobalToVault(requestCode
         * = "x") forwards (null, "x").
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode)
        
        fun actionGlobalToAdblock(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToAdblock(zoneId)
        
        /**
         * All five parameters are defaulted, so callers usually pass them by name. For example,
         * actionGlobalToBrowser(zoneId = 5) forwards (-1, 5, -1, null, null). Keep the forwarding
         * order matched to the target's parameter order, because zoneId and tabId are both Long
         * and a swap would still compile.
         */
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1,
            tabId: Long = -1,
            contentData: String? = null,
            searchType: String? = null
        ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId, tabId, contentData, searchType)
    }
}
