/*
 * Builds the navigation targets (NavDirections) that lead away from the browser VPN screen. The
 * class holds no state, and callers use only its companion factories. Every factory but one passes
 * its arguments unchanged to the matching MainNavigationDirections factory, so the only logic
 * added here is the default values declared on the parameters. The one exception is the move to
 * the locations screen, which a private data class builds here by packing three values into a
 * Bundle under fixed keys.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.core.R

@StabilityInferred(parameters = 1)
class BrowserVpnFragmentDirections {
  /**
   * Direction used only by the actionBrowservpnToLocations factory. Because it is a data class,
   * two instances holding the same locationId, requestCode and zoneId are equal and have the same
   * hash.
   */
  private data class ActionBrowservpnToLocations(
    val locationId: Long,
    val requestCode: String,
    val zoneId: Long,
  ) : NavDirections {
    /**
     * The same resource id is used for every instance; only the arguments differ.
     */
    override val actionId: Int = R.id.action_browservpn_to_locations
    /**
     * This is a getter, so each read builds a new Bundle from the current fields. Editing a
     * returned Bundle has no effect on this object or on later reads.
     */
    override val arguments: Bundle
      get() = Bundle().apply {
        // The keys mix snake_case ("location_id", "zone_id") with camelCase ("requestCode").
        // Whatever reads these values must use exactly these strings.
        putLong("location_id", locationId)
        putString("requestCode", requestCode)
        putLong("zone_id", zoneId)
      }
  }

  /**
   * Holding every factory in the companion means callers write
   * BrowserVpnFragmentDirections.actionX() and never create an instance.
   */
  companion object {
    fun actionBrowserlockToLockoptions(): NavDirections =
        MainNavigationDirections.actionBrowserlockToLockoptions()

    /**
     * Callers must pass action and requestCode, but requestCode may be null. Only reason has a
     * default, which is null.
     */
    fun actionGlobalToPin(
      action: String,
      requestCode: String?,
      reason: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

    fun actionGlobalToPasswordManager(): NavDirections
        = MainNavigationDirections.actionGlobalToPasswordManager()

    fun actionGlobalToAppwidgets(): NavDirections = MainNavigationDirections.actionGlobalToAppwidgets()

    /**
     * If the caller gives no zoneId, -1L is passed on as it stands. The same sentinel is the
     * default in the speed dial editor, security scan, browser and settings factories.
     */
    fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

    fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToPromoCode(promoCode)

    fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    fun actionGlobalToManageSync(): NavDirections
        = MainNavigationDirections.actionGlobalToManageSync()

    /**
     * Only this factory builds its direction locally rather than delegating. Unlike most
     * requestCode parameters in this file, this one is non-null and has no default.
     */
    fun actionBrowservpnToLocations(
      locationId: Long,
      requestCode: String,
      zoneId: Long,
    ): NavDirections = ActionBrowservpnToLocations(locationId, requestCode, zoneId)

    fun actionGlobalToManagePassword(): NavDirections
        = MainNavigationDirections.actionGlobalToManagePassword()

    fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    fun actionGlobalToCmRewardsSignIn(): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

    /**
     * The default period "P0D" is written in ISO-8601 duration form, meaning zero days. The
     * promo-code factory below uses the same default.
     */
    fun actionGlobalToCmRewardsReferrer(period: String = "P0D"):
        NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    /**
     * Both Int values default to 0 and are passed on in the order monthCount, then description.
     */
    fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

    fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"):
        NavDirections = MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

    fun actionGlobalToRewardHistory(): NavDirections
        = MainNavigationDirections.actionGlobalToRewardHistory()

    fun actionGlobalToReferAFriend(): NavDirections
        = MainNavigationDirections.actionGlobalToReferAFriend()

    fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

    /**
     * Every parameter has a default, so actionGlobalToBrowser() with no arguments is valid. The
     * values are passed on by position, so this order must match the delegate's parameter order.
     */
    fun actionGlobalToBrowser(
      openAfterOnboarding: Int = -1,
      zoneId: Long = -1L,
      tabId: Long = -1L,
      contentData: String? = null,
      searchType: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(
        openAfterOnboarding, zoneId, tabId, contentData, searchType)

    fun actionGlobalToCmWebshield1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield1()

    /**
     * dnsId has no default and must always be given. requestCode defaults to null.
     */
    fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null,):
        NavDirections = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    /**
     * The defaults are zoneId -1L, tabId -1L and blockedCount 0. They are passed on in that order.
     */
    fun actionGlobalToSettings(
      zoneId: Long = -1L,
      tabId: Long = -1L,
      blockedCount: Int = 0,
    ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId,
        blockedCount)

    /**
     * navSrc has no default, so every caller must state it.
     */
    fun actionGlobalToUpsell(navSrc: Int): NavDirections =
        MainNavigationDirections.actionGlobalToUpsell(navSrc)

    fun actionGlobalToHistory(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToHistory(zoneId)

    fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

    /**
     * searchengineId and zoneId are required. Only focusAddressbar has a default, which is false.
     */
    fun actionGlobalToSearchEngine(
      searchengineId: Long,
      zoneId: Long,
      focusAddressbar: Boolean = false,
    ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
        focusAddressbar)

    fun actionGlobalToCmDefaultApp(): NavDirections =
        MainNavigationDirections.actionGlobalToCmDefaultApp()

    fun actionGlobalToCmWebshield3(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield3()

    /**
     * Both path and requestCode default to null, so actionGlobalToVault() with no arguments is
     * valid.
     */
    fun actionGlobalToVault(
      path: String? = null,
      requestCode: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode,)

    fun actionGlobalToCmPermStorage(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermStorage()

    fun actionGlobalToAdblock(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToAdblock(zoneId)

    fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    fun actionGlobalToCmPermCamera1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermCamera1()

    /**
     * None of the three parameters has a default, and title must be a non-null String.
     */
    fun actionGlobalToBookmarks(
      zoneId: Long,
      folderId: Long,
      title: String,
    ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId,
        title)

    /**
     * requestCode is required and non-null here. This differs from the tabs, vault and DNS
     * selector factories, where it may be null.
     */
    fun actionGlobalToLogin(requestCode: String): NavDirections =
        MainNavigationDirections.actionGlobalToLogin(requestCode)
  }
}
