/*
 * Forwards each navigation action, one companion function per action, to the function of the same
 * name in MainNavigationDirections, passing every argument through unchanged and returning the
 * NavDirections it builds. The private constructor leaves the companion object as the only way in.
 * Each wrapper repeats its own default values, so a caller that omits an argument gets the default
 * written here, not the one MainNavigationDirections declares; the two must be kept in step when
 * either changes.
 */
package com.torbelix.android.fragments.main.cm

import androidx.navigation.NavDirections

import com.torbelix.android.core.MainNavigationDirections

class CmRewardsPromoCodeFragmentDirections private constructor() {
  companion object {
    /**
     * Unlike the others, this action's name does not start with actionGlobal, and it takes no
     * arguments.
     */
    public fun actionBrowserlockToLockoptions(): NavDirections = MainNavigationDirections.actionBrowserlockToLockoptions()

    /**
     * activationCode is nullable and defaults to null, so actionGlobalToActivationCode() forwards
     * null.
     */
    public fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    public fun actionGlobalToAdblock(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToAdblock(zoneId)

    /**
     * zoneId defaults to -1 here, whereas actionGlobalToAdblock, actionGlobalToBrowservpn,
     * actionGlobalToHistory and actionGlobalToPrivacyStatistics require a zoneId.
     */
    public fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    public fun actionGlobalToAppwidgets(): NavDirections = MainNavigationDirections.actionGlobalToAppwidgets()

    /**
     * All three arguments are required and title is a non-null String, so every caller must supply
     * a title.
     */
    public fun actionGlobalToBookmarks(
        zoneId: Long,
        folderId: Long,
        title: String,
    ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

    /**
     * Every argument has a default, so actionGlobalToBrowser() forwards openAfterOnboarding -1,
     * zoneId -1, tabId -1 and null for contentData and searchType; a named argument such as tabId
     * = 5 changes only that value.
     */
    public fun actionGlobalToBrowser(
        openAfterOnboarding: Int = -1,
        zoneId: Long = -1,
        tabId: Long = -1,
        contentData: String? = null,
        searchType: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId,
        tabId, contentData, searchType)

    public fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    public fun actionGlobalToCmDefaultApp(): NavDirections = MainNavigationDirections.actionGlobalToCmDefaultApp()

    public fun actionGlobalToCmPermCamera1(): NavDirections = MainNavigationDirections.actionGlobalToCmPermCamera1()

    public fun actionGlobalToCmPermStorage(): NavDirections = MainNavigationDirections.actionGlobalToCmPermStorage()

    /**
     * period is a non-null String defaulting to P0D, the same default
     * actionGlobalToCmRewardsReferrer uses.
     */
    public fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    /**
     * Both Int arguments default to 0, the same value CmRewardsRefereeFragmentArgs falls back to
     * when a key is missing.
     */
    public fun actionGlobalToCmRewardsReferee(
        monthCount: Int = 0,
        description: Int = 0,
    ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount,
        description)

    public fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    public fun actionGlobalToCmRewardsSignIn(): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    public fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

    public fun actionGlobalToCmWebshield1(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield1()

    public fun actionGlobalToCmWebshield3(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield3()

    public fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    public fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    public fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    public fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

    public fun actionGlobalToHistory(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToHistory(zoneId)

    /**
     * requestCode here is a required non-null String, unlike the nullable requestCode taken by the
     * dnsselector, pin, tabs and vault actions.
     */
    public fun actionGlobalToLogin(requestCode: String): NavDirections = MainNavigationDirections.actionGlobalToLogin(requestCode)

    public fun actionGlobalToManagePassword(): NavDirections = MainNavigationDirections.actionGlobalToManagePassword()

    public fun actionGlobalToManageSync(): NavDirections = MainNavigationDirections.actionGlobalToManageSync()

    public fun actionGlobalToMyAccount(passphraseRequest: Boolean = false):
        NavDirections = MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    public fun actionGlobalToPasswordManager(): NavDirections =
        MainNavigationDirections.actionGlobalToPasswordManager()

    /**
     * requestCode is nullable but has no default, so callers must pass it explicitly, even as
     * null; only reason may be left out.
     */
    public fun actionGlobalToPin(
        action: String,
        requestCode: String?,
        reason: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

    public fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

    public fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToPromoCode(promoCode)

    public fun actionGlobalToReferAFriend(): NavDirections = MainNavigationDirections.actionGlobalToReferAFriend()

    public fun actionGlobalToRewardHistory(): NavDirections = MainNavigationDirections.actionGlobalToRewardHistory()

    public fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

    /**
     * focusAddressbar defaults to false, so actionGlobalToSearchEngine(3, 7) forwards
     * searchengineId 3, zoneId 7 and false.
     */
    public fun actionGlobalToSearchEngine(
        searchengineId: Long,
        zoneId: Long,
        focusAddressbar: Boolean = false,
    ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
        focusAddressbar)

    public fun actionGlobalToSecurityscan(
        zoneId: Long = -1,
        blockedCount: Int = 0,
    ): NavDirections = MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

    /**
     * Arguments are forwarded by position, so zoneId and tabId must stay in the callee's order;
     * swapping two Long parameters would still compile.
     */
    public fun actionGlobalToSettings(
        zoneId: Long = -1,
        tabId: Long = -1,
        blockedCount: Int = 0,
    ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId,
        blockedCount)

    public fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    public fun actionGlobalToTabs(
        zoneId: Long,
        requestCode: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    public fun actionGlobalToUpsell(navSrc: Int): NavDirections = MainNavigationDirections.actionGlobalToUpsell(navSrc)

    /**
     * Both arguments default to null, so actionGlobalToVault() forwards null for path and
     * requestCode.
     */
    public fun actionGlobalToVault(
        path: String? = null,
        requestCode: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode)
  }
}
