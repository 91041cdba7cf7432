/*
 * Offers, through a companion object, one factory per navigation action reachable from the referee
 * rewards screen. Each factory forwards its arguments unchanged to the matching
 * MainNavigationDirections function and returns that result. Nothing is stored, so the factories
 * can be called in any order. Default values are defined here and are always passed on explicitly,
 * so MainNavigationDirections' own defaults never take effect through these wrappers.
 */
package com.torbelix.android.fragments.main.cm

import com.torbelix.android.core.MainNavigationDirections

/**
 * Has no instance members; callers use the companion functions directly, for example
 * CmRewardsRefereeFragmentDirections.actionGlobalToRewards().
 */
class CmRewardsRefereeFragmentDirections
{
    companion object
    {
        fun actionBrowserlockToLockoptions() = MainNavigationDirections.actionBrowserlockToLockoptions()

        // A null activationCode is forwarded as null, not replaced.
        fun actionGlobalToActivationCode(activationCode: String? = null) =
            MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        fun actionGlobalToAdblock(zoneId: Long) = MainNavigationDirections.actionGlobalToAdblock(zoneId)

        // zoneId defaults to -1 here, though actionGlobalToAdblock and several other actions
        // require it.
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1) =
            MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        fun actionGlobalToAppwidgets() = MainNavigationDirections.actionGlobalToAppwidgets()

        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String) =
            MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        // Every argument has a default, so a bare call works. zoneId and tabId are both Long, so
        // positional calls can swap them without a compile error; named arguments avoid that.
        fun actionGlobalToBrowser(openAfterOnboarding: Int = -1, zoneId: Long = -1, tabId: Long = -1, contentData: String? = null, searchType: String? = null) =
            MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId, tabId, contentData, searchType)

        fun actionGlobalToBrowservpn(zoneId: Long) = MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        fun actionGlobalToCmDefaultApp() = MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToCmPermCamera1() = MainNavigationDirections.actionGlobalToCmPermCamera1()

        fun actionGlobalToCmPermStorage() = MainNavigationDirections.actionGlobalToCmPermStorage()

        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D") =
            MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        // Both Ints default to 0, and neither is checked before forwarding.
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0) =
            MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

        // The "P0D" default matches the fallback in CmRewardsReferrerFragmentArgs, so omitting
        // period here or leaving it out of the bundle yields the same value.
        fun actionGlobalToCmRewardsReferrer(period: String = "P0D") =
            MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        fun actionGlobalToCmRewardsSignIn() = MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        fun actionGlobalToCmVpn1() = MainNavigationDirections.actionGlobalToCmVpn1()

        fun actionGlobalToCmWebshield1() = MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToCmWebshield3() = MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null) =
            MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        fun actionGlobalToDeviceWide(permissionState: Boolean = false) =
            MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null) =
            MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        fun actionGlobalToFeedback() = MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToHistory(zoneId: Long) = MainNavigationDirections.actionGlobalToHistory(zoneId)

        // Unlike the other requestCode parameters, this one is non-null and required.
        fun actionGlobalToLogin(requestCode: String) =
            MainNavigationDirections.actionGlobalToLogin(requestCode)

        fun actionGlobalToManagePassword() = MainNavigationDirections.actionGlobalToManagePassword()

        fun actionGlobalToManageSync() = MainNavigationDirections.actionGlobalToManageSync()

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false) =
            MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        fun actionGlobalToPasswordManager() = MainNavigationDirections.actionGlobalToPasswordManager()

        // requestCode is nullable but has no default, so every call must pass it, even as null;
        // only reason may be omitted.
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null) =
            MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        fun actionGlobalToPrivacyStatistics(zoneId: Long) =
            MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        fun actionGlobalToPromoCode(promoCode: String? = null) =
            MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        fun actionGlobalToReferAFriend() = MainNavigationDirections.actionGlobalToReferAFriend()

        fun actionGlobalToRewardHistory() = MainNavigationDirections.actionGlobalToRewardHistory()

        fun actionGlobalToRewards() = MainNavigationDirections.actionGlobalToRewards()

        // searchengineId and zoneId are both required Longs in that order; only focusAddressbar
        // may be omitted, and it defaults to false.
        fun actionGlobalToSearchEngine(searchengineId: Long, zoneId: Long, focusAddressbar: Boolean = false) =
            MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

        fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0) =
            MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        // Shares the -1 and 0 defaults of actionGlobalToSecurityscan and adds tabId, also at -1.
        fun actionGlobalToSettings(zoneId: Long = -1, tabId: Long = -1, blockedCount: Int = 0) =
            MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1) =
            MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null) =
            MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        // navSrc has no default, so each caller must supply it.
        fun actionGlobalToUpsell(navSrc: Int) = MainNavigationDirections.actionGlobalToUpsell(navSrc)

        // Both arguments are optional and may be null together.
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null) =
            MainNavigationDirections.actionGlobalToVault(path, requestCode)
    }
}
