/*
 * Builds NavDirections objects for the navigation actions reachable from the device-wide settings
 * screen. Two actions are local: private data classes pair a fixed action id from R with a Bundle
 * built from their constructor value. Every other factory method forwards its arguments, defaults
 * included, to MainNavigationDirections, so global actions started here are built the same way as
 * elsewhere. Callers get back only the NavDirections interface and hand it to a navigation
 * controller, which reads actionId and arguments.
 */
package com.torbelix.android.fragments.main.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.core.R

class DeviceWideFragmentDirections {
  /**
   * Being a data class, two instances with the same requestCode compare equal and share a hash
   * code.
   */
  private data class ActionDeviceWideToCmPermDwvpn(val requestCode: String) : NavDirections {
    override val actionId: Int = R.id.action_device_wide_to_cm_perm_dwvpn
    /**
     * Declared with a getter, so every read of arguments builds a fresh Bundle. The key is spelled
     * "requestCode" in camel case, unlike the "location_id" key of the sibling action, and the
     * destination must read that exact spelling.
     */
    override val arguments: Bundle get() = Bundle().apply { putString("requestCode", requestCode) }
  }

  private data class ActionDeviceWideToDwlocations(val locationId: Long) : NavDirections {
    override val actionId: Int = R.id.action_device_wide_to_dwlocations
    /**
     * locationId is stored with putLong under "location_id", so the receiver must read it as a
     * long under that same key.
     */
    override val arguments: Bundle get() = Bundle().apply { putLong("location_id", locationId) }
  }

  /**
   * The two data classes are private, so these factory methods are the only way callers obtain
   * directions, typed only as NavDirections.
   */
  companion object {
    fun actionDeviceWideToCmPermDwvpn(requestCode: String): NavDirections =
        ActionDeviceWideToCmPermDwvpn(requestCode)

    fun actionDeviceWideToDwlocations(locationId: Long): NavDirections =
        ActionDeviceWideToDwlocations(locationId)

    /**
     * From here on, each method only delegates to MainNavigationDirections with the same
     * parameters in the same order. A change to an argument's name, type or default there has to
     * be mirrored here.
     */
    fun actionBrowserlockToLockoptions(): NavDirections =
        MainNavigationDirections.actionBrowserlockToLockoptions()

    fun actionGlobalToAdblock(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToAdblock(zoneId)

    /**
     * The -1 default is passed through unchanged: actionGlobalToAdvancedSettings() forwards zoneId
     * = -1, and the destination decides how to treat it.
     */
    fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    fun actionGlobalToAppwidgets(): NavDirections =
        MainNavigationDirections.actionGlobalToAppwidgets()

    fun actionGlobalToBookmarks(
      zoneId: Long,
      folderId: Long,
      title: String
    ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

    /**
     * Every parameter has a default, so actionGlobalToBrowser() with no arguments forwards (-1,
     * -1, -1, null, null). The values are passed by position, so this order must keep matching the
     * callee's parameter list.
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
     * period defaults to "P0D" and is passed on as a plain String, with no parsing or checking in
     * this method.
     */
    fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    /**
     * Both ints default to 0 and are forwarded by position, monthCount first and then description.
     */
    fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0):
        NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount,
        description)

    fun actionGlobalToCmRewardsReferrer(period: String = "P0D"):
        NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    fun actionGlobalToCmRewardsSignIn(): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

    fun actionGlobalToCmWebshield1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield1()

    fun actionGlobalToCmWebshield3(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield3()

    fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    /**
     * The false default matches the value DeviceWideFragmentArgs falls back to when
     * permission_state is absent.
     */
    fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    fun actionGlobalToHistory(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToHistory(zoneId)

    fun actionGlobalToSettings(
      zoneId: Long = -1,
      tabId: Long = -1,
      blockedCount: Int = 0
    ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

    fun actionGlobalToLogin(requestCode: String): NavDirections =
        MainNavigationDirections.actionGlobalToLogin(requestCode)

    /**
     * requestCode is nullable but has no default, so callers must pass it explicitly, possibly as
     * null. Only reason may be left out.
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

    fun actionGlobalToSearchEngine(
      searchengineId: Long,
      zoneId: Long,
      focusAddressbar: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
        focusAddressbar)

    /**
     * Unlike actionGlobalToSettings, this takes no tabId. Calling it with no arguments forwards
     * zoneId = -1 and blockedCount = 0.
     */
    fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0):
        NavDirections = MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

    fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    fun actionGlobalToUpsell(navSrc: Int): NavDirections =
        MainNavigationDirections.actionGlobalToUpsell(navSrc)

    /**
     * Both strings default to null, so actionGlobalToVault() forwards (null, null).
     */
    fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToVault(path, requestCode)

    fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

    fun actionGlobalToManageSync(): NavDirections =
        MainNavigationDirections.actionGlobalToManageSync()

    fun actionGlobalToPasswordManager(): NavDirections =
        MainNavigationDirections.actionGlobalToPasswordManager()

    fun actionGlobalToManagePassword(): NavDirections =
        MainNavigationDirections.actionGlobalToManagePassword()

    fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)
  }
}
