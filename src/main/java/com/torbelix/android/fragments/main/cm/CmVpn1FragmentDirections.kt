/*
 * Builds the navigation actions available from the CmVpn1 screen by forwarding each call to the
 * matching function of MainNavigationDirections, with the arguments in the same order, and
 * returning the NavDirections it produces. The class holds no state, and every function is a
 * one-line pass-through, so the result can go straight to NavController.navigate. The default
 * values are declared here and always passed on explicitly. Changing a default in
 * MainNavigationDirections therefore has no effect on calls made through this class.
 */
package com.torbelix.android.fragments.main.cm

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections

import com.torbelix.android.core.MainNavigationDirections

@StabilityInferred(parameters = 1)
class CmVpn1FragmentDirections {
  /**
   * Every action lives in the companion object, so callers use the class name, as in
   * CmVpn1FragmentDirections.actionGlobalToCmVpn1(), without creating an instance.
   */
  companion object {
    /**
     * Calling with no argument forwards a null activation code. Passing a string forwards it
     * unchanged.
     */
    fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    /**
     * zoneId and folderId are both Long, so swapping them still compiles. Named arguments at the
     * call site keep the order correct.
     */
    fun actionGlobalToBookmarks(
      zoneId: Long,
      folderId: Long,
      title: String,
    ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

    /**
     * Every parameter has a default. A bare call forwards (-1, -1L, -1L, null, null), and
     * actionGlobalToBrowser(zoneId = 5L) forwards (-1, 5L, -1L, null, null).
     */
    fun actionGlobalToBrowser(
      openAfterOnboarding: Int = -1,
      zoneId: Long = -1L,
      tabId: Long = -1L,
      contentData: String? = null,
      searchType: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(
        openAfterOnboarding, zoneId, tabId, contentData, searchType)

    /**
     * dnsId is required, while requestCode may be left out and then goes through as null.
     */
    fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    fun actionBrowserlockToLockoptions(): NavDirections =
        MainNavigationDirections.actionBrowserlockToLockoptions()

    /**
     * The default "P0D" is an ISO 8601 period of zero days, passed on as text and not parsed here.
     */
    fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    fun actionGlobalToAdblock(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToAdblock(zoneId)

    fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    fun actionGlobalToCmPermCamera1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermCamera1()

    fun actionGlobalToLogin(requestCode: String): NavDirections =
        MainNavigationDirections.actionGlobalToLogin(requestCode)

    fun actionGlobalToReferAFriend(): NavDirections =
        MainNavigationDirections.actionGlobalToReferAFriend()

    fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

    /**
     * A bare call forwards (-1L, 0). actionGlobalToSecurityscan(blockedCount = 3) forwards (-1L,
     * 3).
     */
    fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

    fun actionGlobalToPasswordManager(): NavDirections =
        MainNavigationDirections.actionGlobalToPasswordManager()

    fun actionGlobalToHistory(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToHistory(zoneId)

    fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    fun actionGlobalToManagePassword(): NavDirections =
        MainNavigationDirections.actionGlobalToManagePassword()

    fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

    /**
     * requestCode is nullable but has no default, so every caller must pass it, even when the
     * value is null. Only reason may be omitted.
     */
    fun actionGlobalToPin(
      action: String,
      requestCode: String?,
      reason: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

    fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    fun actionGlobalToAppwidgets(): NavDirections =
        MainNavigationDirections.actionGlobalToAppwidgets()

    /**
     * Only focusAddressbar has a default. actionGlobalToSearchEngine(2L, 7L) forwards (2L, 7L,
     * false).
     */
    fun actionGlobalToSearchEngine(
      searchengineId: Long,
      zoneId: Long,
      focusAddressbar: Boolean = false,
    ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
        focusAddressbar)

    fun actionGlobalToManageSync(): NavDirections =
        MainNavigationDirections.actionGlobalToManageSync()

    fun actionGlobalToCmDefaultApp(): NavDirections =
        MainNavigationDirections.actionGlobalToCmDefaultApp()

    fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    fun actionGlobalToCmRewardsSignIn(): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    fun actionGlobalToCmWebshield1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield1()

    fun actionGlobalToCmWebshield3(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield3()

    /**
     * navSrc has no default, so each caller must choose the Int it forwards.
     */
    fun actionGlobalToUpsell(navSrc: Int): NavDirections =
        MainNavigationDirections.actionGlobalToUpsell(navSrc)

    fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

    fun actionGlobalToCmPermStorage(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermStorage()

    /**
     * This uses the same "P0D" default as actionGlobalToCmRewardsReferrer. The two are declared
     * separately, so changing one leaves the other as it is.
     */
    fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    /**
     * Both Int parameters default to 0, so a bare call forwards (0, 0).
     */
    fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

    fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

    fun actionGlobalToRewardHistory(): NavDirections =
        MainNavigationDirections.actionGlobalToRewardHistory()

    fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToPromoCode(promoCode)

    /**
     * A bare call forwards (-1L, -1L, 0). actionGlobalToSettings(tabId = 9L) forwards (-1L, 9L,
     * 0).
     */
    fun actionGlobalToSettings(
      zoneId: Long = -1L,
      tabId: Long = -1L,
      blockedCount: Int = 0,
    ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

    fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    /**
     * path and requestCode are both nullable Strings, so passing them in the wrong order compiles
     * silently. Named arguments avoid this.
     */
    fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToVault(path, requestCode)
  }
}
