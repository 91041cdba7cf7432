/*
 * Exposes the app's global navigation actions under the scanner fragment's own directions type, so
 * callers can build them from here. Every function in the companion object hands its arguments, in
 * the same order, to the function of the same name on MainNavigationDirections.Companion and
 * returns that result unchanged, with its type inferred from that call. The class keeps no state,
 * and no call depends on any other, so the functions can be used in any order. Default values are
 * set here, so a caller that leaves out an argument sends the default given in this file.
 */
package com.torbelix.android.fragments.main

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * The private constructor stops instances from being made, so the companion functions are the only
 * way to use this type.
 */
class ScannerFragmentDirections private constructor() {
  companion object {
    /**
     * Leaving out every argument sends -1, -1L, -1L, null and null to the target call.
     */
    fun actionGlobalToBrowser(
      openAfterOnboarding: Int = -1,
      zoneId: Long = -1L,
      tabId: Long = -1L,
      contentData: String? = null,
      searchType: String? = null
    ) = MainNavigationDirections.Companion.actionGlobalToBrowser(openAfterOnboarding, zoneId,
        tabId, contentData, searchType)

    /**
     * Calls with no parameters just pass the call on, with nothing to choose or check here.
     */
    fun actionGlobalToAppwidgets() = MainNavigationDirections.Companion.actionGlobalToAppwidgets()

    /**
     * blockedCount defaults to 0, while both ids default to -1L.
     */
    fun actionGlobalToSettings(
      zoneId: Long = -1L,
      tabId: Long = -1L,
      blockedCount: Int = 0
    ) = MainNavigationDirections.Companion.actionGlobalToSettings(zoneId, tabId, blockedCount)

    fun actionGlobalToManageSync() =
        MainNavigationDirections.Companion.actionGlobalToManageSync()

    /**
     * None of these parameters has a default, so a caller must supply all three values.
     */
    fun actionGlobalToBookmarks(
      zoneId: Long,
      folderId: Long,
      title: String
    ) = MainNavigationDirections.Companion.actionGlobalToBookmarks(zoneId, folderId, title)

    fun actionGlobalToPrivacyStatistics(zoneId: Long) =
        MainNavigationDirections.Companion.actionGlobalToPrivacyStatistics(zoneId)

    fun actionGlobalToFeedback() = MainNavigationDirections.Companion.actionGlobalToFeedback()

    fun actionGlobalToUpsell(navSrc: Int) =
        MainNavigationDirections.Companion.actionGlobalToUpsell(navSrc)

    /**
     * Both parameters may be null and default to null, so a bare call sends two nulls.
     */
    fun actionGlobalToVault(path: String? = null, requestCode: String? = null) =
        MainNavigationDirections.Companion.actionGlobalToVault(path, requestCode)

    /**
     * The defaults match those of actionGlobalToSettings: zoneId is -1L and blockedCount is 0.
     */
    fun actionGlobalToSecurityscan(zoneId: Long = -1L,
        blockedCount: Int = 0) =
        MainNavigationDirections.Companion.actionGlobalToSecurityscan(zoneId, blockedCount)

    /**
     * Only focusAddressbar has a default (false), so both ids must be given.
     */
    fun actionGlobalToSearchEngine(
      searchengineId: Long,
      zoneId: Long,
      focusAddressbar: Boolean = false
    ) =
        MainNavigationDirections.Companion.actionGlobalToSearchEngine(searchengineId, zoneId,
            focusAddressbar)

    /**
     * requestCode is a non-null String here, unlike the nullable requestCode of the vault, tabs
     * and DNS selector functions.
     */
    fun actionGlobalToLogin(requestCode: String) =
        MainNavigationDirections.Companion.actionGlobalToLogin(requestCode)

    /**
     * requestCode accepts null but has no default, so a caller must still pass it, even if only as
     * null; only reason defaults to null.
     */
    fun actionGlobalToPin(
      action: String,
      requestCode: String?,
      reason: String? = null
    ) = MainNavigationDirections.Companion.actionGlobalToPin(action, requestCode, reason)

    fun actionGlobalToHistory(zoneId: Long) =
        MainNavigationDirections.Companion.actionGlobalToHistory(zoneId)

    fun actionGlobalToActivationCode(activationCode: String? = null) =
        MainNavigationDirections.Companion.actionGlobalToActivationCode(activationCode)

    fun actionGlobalToConfirmAccount(confirmationCode: String? = null) =
        MainNavigationDirections.Companion.actionGlobalToConfirmAccount(confirmationCode)

    fun actionGlobalToRewards() = MainNavigationDirections.Companion.actionGlobalToRewards()

    fun actionGlobalToRewardHistory() =
        MainNavigationDirections.Companion.actionGlobalToRewardHistory()

    fun actionGlobalToReferAFriend() =
        MainNavigationDirections.Companion.actionGlobalToReferAFriend()

    /**
     * The default period string is passed on exactly as written, and the referrer function below
     * uses the same default.
     */
    fun actionGlobalToCmRewardsPromoCode(period: String = "P0D") =
        MainNavigationDirections.Companion.actionGlobalToCmRewardsPromoCode(period)

    fun actionGlobalToCmRewardsReferrer(period: String = "P0D") =
        MainNavigationDirections.Companion.actionGlobalToCmRewardsReferrer(period)

    /**
     * Both counts default to 0, so a bare call sends two zeros.
     */
    fun actionGlobalToCmRewardsReferee(
        monthCount: Int = 0,
        description: Int = 0
    ) = MainNavigationDirections.Companion.actionGlobalToCmRewardsReferee(monthCount,
        description)

    fun actionGlobalToCmRewardsSignIn() =
        MainNavigationDirections.Companion.actionGlobalToCmRewardsSignIn()

    fun actionGlobalToPasswordManager() =
        MainNavigationDirections.Companion.actionGlobalToPasswordManager()

    /**
     * If the flag is left out, false is passed on.
     */
    fun actionGlobalToMyAccount(passphraseRequest: Boolean = false
    ) = MainNavigationDirections.Companion.actionGlobalToMyAccount(passphraseRequest)

    /**
     * zoneId must be given, while requestCode may be left out and then goes through as null.
     */
    fun actionGlobalToTabs(
      zoneId: Long,
      requestCode: String? = null
    ) = MainNavigationDirections.Companion.actionGlobalToTabs(zoneId, requestCode)

    fun actionGlobalToManagePassword() =
        MainNavigationDirections.Companion.actionGlobalToManagePassword()

    fun actionGlobalToCmVpn1() = MainNavigationDirections.Companion.actionGlobalToCmVpn1()

    fun actionGlobalToCmDefaultApp() =
        MainNavigationDirections.Companion.actionGlobalToCmDefaultApp()

    fun actionGlobalToCmWebshield1() =
        MainNavigationDirections.Companion.actionGlobalToCmWebshield1()

    fun actionGlobalToCmPermCamera1() =
        MainNavigationDirections.Companion.actionGlobalToCmPermCamera1()

    fun actionGlobalToCmWebshield3() =
        MainNavigationDirections.Companion.actionGlobalToCmWebshield3()

    fun actionGlobalToCmPermStorage() =
        MainNavigationDirections.Companion.actionGlobalToCmPermStorage()

    fun actionGlobalToPromoCode(promoCode: String? = null) =
        MainNavigationDirections.Companion.actionGlobalToPromoCode(promoCode)

    /**
     * This function lacks the actionGlobal prefix, but it passes the call on just like the others.
     */
    fun actionBrowserlockToLockoptions() =
        MainNavigationDirections.Companion.actionBrowserlockToLockoptions()

    fun actionGlobalToAdvancedSettings(zoneId: Long = -1L) =
        MainNavigationDirections.Companion.actionGlobalToAdvancedSettings(zoneId)

    fun actionGlobalToAdblock(zoneId: Long) =
        MainNavigationDirections.Companion.actionGlobalToAdblock(zoneId)

    /**
     * Leaving out speedDialId sends -1L, the same default the zone ids use.
     */
    fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L) =
        MainNavigationDirections.Companion.actionGlobalToSpeeddialeditor(speedDialId)

    /**
     * dnsId has no default, so only requestCode may be left out.
     */
    fun actionGlobalToDnsselector(
      dnsId: Long,
      requestCode: String? = null
    ) = MainNavigationDirections.Companion.actionGlobalToDnsselector(dnsId, requestCode)

    fun actionGlobalToBrowservpn(zoneId: Long) =
        MainNavigationDirections.Companion.actionGlobalToBrowservpn(zoneId)

    /**
     * permissionState defaults to false when it is not given.
     */
    fun actionGlobalToDeviceWide(permissionState: Boolean = false
    ) = MainNavigationDirections.Companion.actionGlobalToDeviceWide(permissionState)
  }
}
