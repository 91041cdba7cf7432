/*
 * Exposes, through its companion, factory functions that each return the NavDirections of a global
 * action, so code on this screen can navigate through names scoped to it. Every function forwards
 * its arguments unchanged to the function of the same name in MainNavigationDirections and adds no
 * logic of its own. The default values declared here are the ones a caller of this class gets. The
 * class keeps no state and needs no order of calls.
 */
package com.torbelix.android.fragments.main.cm

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

class CmPermCamera2FragmentDirections {
  companion object {
    /**
     * With no argument, false is forwarded as passphraseRequest.
     */
    fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

    fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

    fun actionGlobalToHistory(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToHistory(zoneId)

    /**
     * Both parameters have defaults, so actionGlobalToSecurityscan() forwards zoneId -1 and
     * blockedCount 0.
     */
    fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

    /**
     * A bare call forwards zoneId -1, tabId -1 and blockedCount 0.
     */
    fun actionGlobalToSettings(
        zoneId: Long = -1L,
        tabId: Long = -1L,
        blockedCount: Int = 0
    ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

    fun actionGlobalToAdblock(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToAdblock(zoneId)

    fun actionGlobalToPasswordManager(): NavDirections = MainNavigationDirections.actionGlobalToPasswordManager()

    fun actionGlobalToUpsell(navSrc: Int): NavDirections = MainNavigationDirections.actionGlobalToUpsell(navSrc)

    fun actionGlobalToCmRewardsSignIn(): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    /**
     * When no period is given, the string "P0D" is forwarded exactly as written.
     */
    fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    fun actionGlobalToManagePassword(): NavDirections =
        MainNavigationDirections.actionGlobalToManagePassword()

    fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    /**
     * confirmationCode is nullable and defaults to null, so this action can be built without a
     * code.
     */
    fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    /**
     * This is the only action here whose name does not start with actionGlobal, yet it delegates
     * in the same way.
     */
    fun actionBrowserlockToLockoptions(): NavDirections =
        MainNavigationDirections.actionBrowserlockToLockoptions()

    /**
     * dnsId is required, while requestCode may be left out and is then forwarded as null.
     */
    fun actionGlobalToDnsselector(
        dnsId: Long,
        requestCode: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    /**
     * requestCode is nullable but has no default, so every caller must pass it explicitly, even as
     * null. Only reason may be left out.
     */
    fun actionGlobalToPin(
        action: String,
        requestCode: String?,
        reason: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

    /**
     * All three bookmark arguments are required, and none has a default.
     */
    fun actionGlobalToBookmarks(
        zoneId: Long,
        folderId: Long,
        title: String
    ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

    /**
     * Both vault arguments are optional and are forwarded as null when omitted.
     */
    fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToVault(path, requestCode)

    fun actionGlobalToManageSync(): NavDirections = MainNavigationDirections.actionGlobalToManageSync()

    fun actionGlobalToCmWebshield1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield1()

    fun actionGlobalToCmWebshield3(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield3()

    fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

    fun actionGlobalToReferAFriend(): NavDirections = MainNavigationDirections.actionGlobalToReferAFriend()

    /**
     * focusAddressbar is the only optional parameter, defaulting to false. Both ids must be given.
     */
    fun actionGlobalToSearchEngine(
        searchengineId: Long,
        zoneId: Long,
        focusAddressbar: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
        focusAddressbar)

    fun actionGlobalToCmPermCamera1(): NavDirections = MainNavigationDirections.actionGlobalToCmPermCamera1()

    fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    fun actionGlobalToCmPermStorage(): NavDirections = MainNavigationDirections.actionGlobalToCmPermStorage()

    fun actionGlobalToCmDefaultApp(): NavDirections = MainNavigationDirections.actionGlobalToCmDefaultApp()

    /**
     * Unlike the other requestCode parameters in this class, this one is a non-null String with no
     * default.
     */
    fun actionGlobalToLogin(requestCode: String): NavDirections =
        MainNavigationDirections.actionGlobalToLogin(requestCode)

    fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

    fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    /**
     * Every argument has a default, so actionGlobalToBrowser() forwards openAfterOnboarding -1,
     * zoneId -1, tabId -1, contentData null and searchType null, in that order.
     */
    fun actionGlobalToBrowser(
        openAfterOnboarding: Int = -1,
        zoneId: Long = -1L,
        tabId: Long = -1L,
        contentData: String? = null,
        searchType: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId, tabId,
        contentData, searchType)

    fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    /**
     * Both Int parameters default to 0.
     */
    fun actionGlobalToCmRewardsReferee(
        monthCount: Int = 0,
        description: Int = 0
    ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

    fun actionGlobalToRewardHistory(): NavDirections = MainNavigationDirections.actionGlobalToRewardHistory()

    fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToPromoCode(promoCode)

    fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    fun actionGlobalToAppwidgets(): NavDirections = MainNavigationDirections.actionGlobalToAppwidgets()
  }
}
