/*
 * Exposes navigation actions for the confirm-account screen by forwarding each call to the
 * same-named function on MainNavigationDirections, with the same arguments in the same order.
 * Nothing is computed or stored here. Each function only builds and returns a NavDirections value,
 * which in androidx Navigation pairs an action id with an argument bundle. Defaults declared in
 * these signatures are passed explicitly to the shared object, so they are the values that take
 * effect for callers of this class.
 */
package com.torbelix.android.fragments.main.settings.myaccount.auth

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * Its only members live in the companion object, so callers reach them through the class name
 * without creating an instance.
 */
class ConfirmAccountFragmentDirections {
  companion object {
    fun actionBrowserlockToLockoptions(): NavDirections =
        MainNavigationDirections.actionBrowserlockToLockoptions()

    /**
     * A null activationCode is forwarded unchanged, so omitting the argument and passing null give
     * identical directions.
     */
    fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    fun actionGlobalToAdblock(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToAdblock(zoneId)

    /**
     * When zoneId is omitted, the literal -1 is sent, so actionGlobalToAdvancedSettings() equals
     * MainNavigationDirections.actionGlobalToAdvancedSettings(-1).
     */
    fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    fun actionGlobalToAppwidgets(): NavDirections =
        MainNavigationDirections.actionGlobalToAppwidgets()

    fun actionGlobalToBookmarks(
      zoneId: Long,
      folderId: Long,
      title: String
    ): NavDirections =
        MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

    /**
     * Arguments are forwarded by position, so any added or reordered parameter here must match the
     * target's order. zoneId and tabId are both Long, so swapping them would still compile. With
     * no arguments the call forwards (-1, -1, -1, null, null).
     */
    fun actionGlobalToBrowser(
      openAfterOnboarding: Int = -1,
      zoneId: Long = -1,
      tabId: Long = -1,
      contentData: String? = null,
      searchType: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId,
        tabId, contentData, searchType)

    fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    fun actionGlobalToCmDefaultApp(): NavDirections =
        MainNavigationDirections.actionGlobalToCmDefaultApp()

    fun actionGlobalToCmPermCamera1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermCamera1()

    fun actionGlobalToCmPermStorage(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermStorage()

    /**
     * The default period is the string "P0D", passed as-is. actionGlobalToCmRewardsReferrer
     * declares the same default separately, so changing one does not change the other.
     */
    fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsPromoCode(
      period
  )

    /**
     * Both Int parameters default to 0, so actionGlobalToCmRewardsReferee(3) forwards (3, 0).
     */
    fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0):
        NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount,
        description)

    fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferrer(
      period
  )

    fun actionGlobalToCmRewardsSignIn(): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

    fun actionGlobalToCmWebshield1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield1()

    fun actionGlobalToCmWebshield3(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield3()

    fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

    fun actionGlobalToHistory(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToHistory(zoneId)

    fun actionGlobalToLogin(requestCode: String): NavDirections =
        MainNavigationDirections.actionGlobalToLogin(requestCode)

    fun actionGlobalToManagePassword(): NavDirections =
        MainNavigationDirections.actionGlobalToManagePassword()

    fun actionGlobalToManageSync(): NavDirections =
        MainNavigationDirections.actionGlobalToManageSync()

    fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    fun actionGlobalToPasswordManager(): NavDirections =
        MainNavigationDirections.actionGlobalToPasswordManager()

    /**
     * requestCode is nullable but has no default, so callers must pass it, even as null. reason
     * may be left out and then becomes null.
     */
    fun actionGlobalToPin(
      action: String,
      requestCode: String?,
      reason: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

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
     * searchengineId and zoneId are both Long and passed by position, so naming them at the call
     * site keeps them from being swapped unnoticed. focusAddressbar defaults to false.
     */
    fun actionGlobalToSearchEngine(
      searchengineId: Long,
      zoneId: Long,
      focusAddressbar: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
        focusAddressbar)

    fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

    /**
     * Omitting all arguments forwards (-1, -1, 0). A call such as
     * actionGlobalToSettings(blockedCount = 5) forwards (-1, -1, 5).
     */
    fun actionGlobalToSettings(
      zoneId: Long = -1,
      tabId: Long = -1,
      blockedCount: Int = 0
    ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

    fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    fun actionGlobalToUpsell(navSrc: Int): NavDirections =
        MainNavigationDirections.actionGlobalToUpsell(navSrc)

    /**
     * Both parameters default to null, so actionGlobalToVault(requestCode = code) forwards (null,
     * code).
     */
    fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToVault(path, requestCode)
  }
}
