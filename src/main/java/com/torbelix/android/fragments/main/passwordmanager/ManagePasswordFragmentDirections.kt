/*
 * Supplies navigation directions for the password-management fragment by forwarding each call to
 * the matching MainNavigationDirections function. The arguments are passed unchanged and in the
 * same order. No function here builds its own NavDirections or alters a value. The only logic is
 * the default parameter values, which Kotlin fills in before forwarding.
 */
package com.torbelix.android.fragments.main.passwordmanager

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * This class holds no state and no instance members; every entry point lives in the companion
 * object and is called on the class name.
 */
public class ManagePasswordFragmentDirections {
  public companion object {
    /**
     * Omitting activationCode forwards null, exactly as passing null would.
     */
    public fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    public fun actionGlobalToAdblock(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToAdblock(zoneId)

    /**
     * Defaults such as zoneId = -1 are applied at this call site, so MainNavigationDirections
     * receives a concrete Long; actionGlobalToAdvancedSettings() forwards -1.
     */
    public fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    public fun actionGlobalToAppwidgets(): NavDirections =
        MainNavigationDirections.actionGlobalToAppwidgets()

    /**
     * All three arguments are required, and title is a non-null String, so a missing title must be
     * resolved before calling.
     */
    public fun actionGlobalToBookmarks(
      zoneId: Long,
      folderId: Long,
      title: String,
    ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

    /**
     * Every parameter has a default, so actionGlobalToBrowser(zoneId = 5) forwards -1, 5, -1, null
     * and null. Named arguments are needed to skip the earlier parameters.
     */
    public fun actionGlobalToBrowser(
      openAfterOnboarding: Int = -1,
      zoneId: Long = -1,
      tabId: Long = -1,
      contentData: String? = null,
      searchType: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(
      openAfterOnboarding,
      zoneId,
      tabId,
      contentData,
      searchType
    )

    public fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    public fun actionGlobalToCmDefaultApp(): NavDirections =
        MainNavigationDirections.actionGlobalToCmDefaultApp()

    public fun actionGlobalToCmPermCamera1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermCamera1()

    public fun actionGlobalToCmPermStorage(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermStorage()

    /**
     * The default period is the ISO-8601 zero-length duration; this function forwards the string
     * without parsing or checking it.
     */
    public fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    /**
     * Both parameters default to 0, so actionGlobalToCmRewardsReferee() forwards 0 and 0.
     */
    public fun actionGlobalToCmRewardsReferee(
      monthCount: Int = 0,
      description: Int = 0,
    ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

    public fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    public fun actionGlobalToCmRewardsSignIn(): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    public fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

    public fun actionGlobalToCmWebshield1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield1()

    public fun actionGlobalToCmWebshield3(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield3()

    public fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    public fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    public fun actionGlobalToDnsselector(
      dnsId: Long,
      requestCode: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    public fun actionGlobalToFeedback(): NavDirections =
        MainNavigationDirections.actionGlobalToFeedback()

    public fun actionGlobalToHistory(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToHistory(zoneId)

    /**
     * Unlike the other requestCode parameters here, this one is a non-null String with no default.
     */
    public fun actionGlobalToLogin(requestCode: String): NavDirections =
        MainNavigationDirections.actionGlobalToLogin(requestCode)

    public fun actionGlobalToManagePassword(): NavDirections =
        MainNavigationDirections.actionGlobalToManagePassword()

    public fun actionGlobalToManageSync(): NavDirections =
        MainNavigationDirections.actionGlobalToManageSync()

    public fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    public fun actionGlobalToPasswordManager(): NavDirections =
        MainNavigationDirections.actionGlobalToPasswordManager()

    /**
     * requestCode is nullable but has no default, so callers must pass it, even as null; only
     * reason may be omitted.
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

    public fun actionGlobalToReferAFriend(): NavDirections =
        MainNavigationDirections.actionGlobalToReferAFriend()

    public fun actionGlobalToRewardHistory(): NavDirections =
        MainNavigationDirections.actionGlobalToRewardHistory()

    public fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

    /**
     * searchengineId and zoneId are both Long and positional, so swapping them still compiles;
     * named arguments guard against that.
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
     * Called with no arguments, this forwards -1 for zoneId, -1 for tabId and 0 for blockedCount.
     */
    public fun actionGlobalToSettings(
      zoneId: Long = -1,
      tabId: Long = -1,
      blockedCount: Int = 0,
    ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

    public fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    public fun actionGlobalToTabs(
      zoneId: Long,
      requestCode: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    public fun actionGlobalToUpsell(navSrc: Int): NavDirections =
        MainNavigationDirections.actionGlobalToUpsell(navSrc)

    /**
     * Both parameters may be omitted, so actionGlobalToVault() forwards two nulls.
     */
    public fun actionGlobalToVault(
      path: String? = null,
      requestCode: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode)

    /**
     * Although it lacks the Global prefix, this function is forwarded to MainNavigationDirections
     * the same way as the others.
     */
    public fun actionBrowserlockToLockoptions(): NavDirections =
        MainNavigationDirections.actionBrowserlockToLockoptions()
  }
}
