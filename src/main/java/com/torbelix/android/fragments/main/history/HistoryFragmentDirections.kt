/*
 * Gives the history screen a set of functions, each of which builds a NavDirections by passing its
 * arguments unchanged to the same-named function of MainNavigationDirections. No function keeps
 * state or adds logic of its own, so callers reach the shared global actions through this screen's
 * directions type. Every argument is passed on explicitly, so the defaults declared here are the
 * values actually sent. Changing a default here therefore changes what an omitted argument
 * becomes, whatever MainNavigationDirections declares.
 */
package com.torbelix.android.fragments.main.history

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections

import com.torbelix.android.core.MainNavigationDirections

@StabilityInferred(parameters = 1)
public class HistoryFragmentDirections {
  /**
   * As companion members, these functions are called on the class name without creating an
   * instance; the class itself declares nothing else.
   */
  public companion object {
    /**
     * zoneId must be supplied, while requestCode falls back to null, so actionGlobalToTabs(5L)
     * forwards (5L, null).
     */
    public fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    public fun actionBrowserlockToLockoptions(): NavDirections =
        MainNavigationDirections.actionBrowserlockToLockoptions()

    public fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    /**
     * All five arguments are optional, so actionGlobalToBrowser() forwards (-1, -1L, -1L, null,
     * null). Named arguments avoid mix-ups, because zoneId and tabId are both Longs and a
     * positional call can swap them without a compile error.
     */
    public fun actionGlobalToBrowser(
      openAfterOnboarding: Int = -1,
      zoneId: Long = -1L,
      tabId: Long = -1L,
      contentData: String? = null,
      searchType: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId,
        tabId, contentData, searchType)

    public fun actionGlobalToLogin(requestCode: String): NavDirections =
        MainNavigationDirections.actionGlobalToLogin(requestCode)

    /**
     * requestCode is nullable but has no default, so callers must pass it even when it is null;
     * only reason may be left out.
     */
    public fun actionGlobalToPin(
      action: String,
      requestCode: String?,
      reason: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

    /**
     * Omitted arguments become -1L, -1L and 0, so actionGlobalToSettings(zoneId = 3L) forwards
     * (3L, -1L, 0).
     */
    public fun actionGlobalToSettings(
      zoneId: Long = -1L,
      tabId: Long = -1L,
      blockedCount: Int = 0,
    ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

    public fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    /**
     * Both ids are required, and only focusAddressbar falls back to false when omitted.
     */
    public fun actionGlobalToSearchEngine(
      searchengineId: Long,
      zoneId: Long,
      focusAddressbar: Boolean = false,
    ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
        focusAddressbar)

    public fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    public fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections
        = MainNavigationDirections.actionGlobalToVault(path, requestCode)

    public fun actionGlobalToAdblock(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToAdblock(zoneId)

    /**
     * All three arguments are required and have no defaults, so every caller must supply a folder
     * id and a non-null title.
     */
    public fun actionGlobalToBookmarks(
      zoneId: Long,
      folderId: Long,
      title: String,
    ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

    public fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    public fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    public fun actionGlobalToHistory(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToHistory(zoneId)

    public fun actionGlobalToManagePassword(): NavDirections =
        MainNavigationDirections.actionGlobalToManagePassword()

    public fun actionGlobalToManageSync(): NavDirections =
        MainNavigationDirections.actionGlobalToManageSync()

    public fun actionGlobalToPasswordManager(): NavDirections =
        MainNavigationDirections.actionGlobalToPasswordManager()

    /**
     * With no arguments this forwards (-1L, 0), the same fallbacks that the settings action uses
     * for zoneId and blockedCount.
     */
    public fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

    public fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    public fun actionGlobalToAppwidgets(): NavDirections =
        MainNavigationDirections.actionGlobalToAppwidgets()

    public fun actionGlobalToCmVpn1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmVpn1()

    public fun actionGlobalToCmPermStorage(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermStorage()

    public fun actionGlobalToCmPermCamera1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermCamera1()

    public fun actionGlobalToCmDefaultApp(): NavDirections =
        MainNavigationDirections.actionGlobalToCmDefaultApp()

    public fun actionGlobalToCmWebshield1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield1()

    public fun actionGlobalToCmWebshield3(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield3()

    public fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

    /**
     * navSrc has no default, so every call must pass an Int explicitly.
     */
    public fun actionGlobalToUpsell(navSrc: Int): NavDirections =
        MainNavigationDirections.actionGlobalToUpsell(navSrc)

    public fun actionGlobalToReferAFriend(): NavDirections =
        MainNavigationDirections.actionGlobalToReferAFriend()

    public fun actionGlobalToRewardHistory(): NavDirections =
        MainNavigationDirections.actionGlobalToRewardHistory()

    /**
     * period defaults to the literal string "P0D", which is forwarded as text. The referrer action
     * below declares the same default, so changing only one of them makes the two screens receive
     * different values when callers omit it.
     */
    public fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    public fun actionGlobalToCmRewardsSignIn(): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    /**
     * Both Ints default to 0 when omitted, so actionGlobalToCmRewardsReferee() forwards (0, 0).
     */
    public fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

    public fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToPromoCode(promoCode)

    public fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    public fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

    public fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    public fun actionGlobalToFeedback(): NavDirections =
        MainNavigationDirections.actionGlobalToFeedback()

    /**
     * confirmationCode may be omitted or passed as null, and either way the value is forwarded as
     * is.
     */
    public fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)
  }
}
