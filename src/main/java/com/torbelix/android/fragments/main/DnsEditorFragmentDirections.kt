/*
 * Exposes the DNS editor screen's navigation actions as functions that build NavDirections
 * objects. Each function takes the destination's arguments, fills in its own defaults for any that
 * are left out, and passes them in the same order to the function of the same name on
 * MainNavigationDirections, returning that result unchanged. Nothing is stored and no call depends
 * on another, so the functions can be called in any order. The caller gives the returned object to
 * a NavController to perform the navigation.
 */
package com.torbelix.android.fragments.main

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * The class has no members of its own; every function lives in the companion object, so callers
 * use them without an instance.
 */
class DnsEditorFragmentDirections {
  /**
   * Each function here has the same name as its MainNavigationDirections counterpart, so the same
   * action can be requested through either class with the same result.
   */
  companion object {
    
    /**
     * This function takes no arguments, so the returned directions carry only the action defined
     * in MainNavigationDirections.
     */
    fun actionBrowserlockToLockoptions(
    ): NavDirections = MainNavigationDirections.actionBrowserlockToLockoptions()
        
    /**
     * The default activationCode is null, and it is passed on as null rather than being replaced
     * with a string.
     */
    fun actionGlobalToActivationCode(
      activationCode: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToActivationCode(activationCode)
        
    fun actionGlobalToAdblock(
      zoneId: Long
    ): NavDirections = MainNavigationDirections.actionGlobalToAdblock(zoneId)
        
    /**
     * When no zoneId is given, -1L is passed on, so actionGlobalToAdvancedSettings() equals
     * MainNavigationDirections.actionGlobalToAdvancedSettings(-1L).
     */
    fun actionGlobalToAdvancedSettings(
      zoneId: Long = -1L
    ): NavDirections = MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)
        
    fun actionGlobalToAppwidgets(
    ): NavDirections = MainNavigationDirections.actionGlobalToAppwidgets()
        
    /**
     * None of the three arguments has a default, so callers must supply the zone, the folder and
     * the title.
     */
    fun actionGlobalToBookmarks(
      zoneId: Long,
      folderId: Long,
      title: String
    ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)
        
    /**
     * With named arguments, callers pass only the values they need. For example,
     * actionGlobalToBrowser(tabId = 7L) passes on -1, -1L, 7L, null and null in that order.
     */
    fun actionGlobalToBrowser(
      openAfterOnboarding: Int = -1,
      zoneId: Long = -1L,
      tabId: Long = -1L,
      contentData: String? = null,
      searchType: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId,
        tabId, contentData, searchType)
        
    fun actionGlobalToBrowservpn(
      zoneId: Long
    ): NavDirections = MainNavigationDirections.actionGlobalToBrowservpn(zoneId)
        
    fun actionGlobalToCmDefaultApp(
    ): NavDirections = MainNavigationDirections.actionGlobalToCmDefaultApp()
        
    fun actionGlobalToCmPermCamera1(
    ): NavDirections = MainNavigationDirections.actionGlobalToCmPermCamera1()
        
    fun actionGlobalToCmPermStorage(
    ): NavDirections = MainNavigationDirections.actionGlobalToCmPermStorage()
        
    /**
     * The default period string P0D is passed on as it is, and so is any other string the caller
     * gives.
     */
    fun actionGlobalToCmRewardsPromoCode(
      period: String = "P0D"
    ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)
        
    /**
     * Both counts default to 0, so actionGlobalToCmRewardsReferee() passes on (0, 0).
     */
    fun actionGlobalToCmRewardsReferee(
      monthCount: Int = 0,
      description: Int = 0
    ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount,
        description)
        
    fun actionGlobalToCmRewardsReferrer(
      period: String = "P0D"
    ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)
        
    fun actionGlobalToCmRewardsSignIn(
    ): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsSignIn()
        
    fun actionGlobalToCmVpn1(
    ): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()
        
    fun actionGlobalToCmWebshield1(
    ): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield1()
        
    fun actionGlobalToCmWebshield3(
    ): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield3()
        
    fun actionGlobalToConfirmAccount(
      confirmationCode: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)
        
    fun actionGlobalToDeviceWide(
      permissionState: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalToDeviceWide(permissionState)
        
    /**
     * dnsId is required. requestCode may be left out, and it is then passed on as null.
     */
    fun actionGlobalToDnsselector(
      dnsId: Long,
      requestCode: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)
        
    fun actionGlobalToFeedback(
    ): NavDirections = MainNavigationDirections.actionGlobalToFeedback()
        
    fun actionGlobalToHistory(
      zoneId: Long
    ): NavDirections = MainNavigationDirections.actionGlobalToHistory(zoneId)
        
    fun actionGlobalToLogin(
      requestCode: String
    ): NavDirections = MainNavigationDirections.actionGlobalToLogin(requestCode)
        
    fun actionGlobalToManagePassword(
    ): NavDirections = MainNavigationDirections.actionGlobalToManagePassword()
        
    fun actionGlobalToManageSync(
    ): NavDirections = MainNavigationDirections.actionGlobalToManageSync()
        
    fun actionGlobalToMyAccount(
      passphraseRequest: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)
        
    fun actionGlobalToPasswordManager(
    ): NavDirections = MainNavigationDirections.actionGlobalToPasswordManager()
        
    /**
     * requestCode can be null but has no default, so callers must pass it explicitly even when it
     * is null. Only reason may be left out.
     */
    fun actionGlobalToPin(
      action: String,
      requestCode: String?,
      reason: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)
        
    fun actionGlobalToPrivacyStatistics(
      zoneId: Long
    ): NavDirections = MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)
        
    fun actionGlobalToPromoCode(
      promoCode: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToPromoCode(promoCode)
        
    fun actionGlobalToReferAFriend(
    ): NavDirections = MainNavigationDirections.actionGlobalToReferAFriend()
        
    fun actionGlobalToRewardHistory(
    ): NavDirections = MainNavigationDirections.actionGlobalToRewardHistory()
        
    fun actionGlobalToRewards(
    ): NavDirections = MainNavigationDirections.actionGlobalToRewards()
        
    /**
     * Argument order matters here because both IDs are Long values. Swapping searchengineId and
     * zoneId would still compile but would pass each value into the other's place.
     */
    fun actionGlobalToSearchEngine(
      searchengineId: Long,
      zoneId: Long,
      focusAddressbar: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
        focusAddressbar)
        
    fun actionGlobalToSecurityscan(
      zoneId: Long = -1L,
      blockedCount: Int = 0
    ): NavDirections = MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)
        
    /**
     * zoneId, tabId and blockedCount are passed on by position, so the defaults -1L, -1L and 0
     * reach the destination when they are left out.
     */
    fun actionGlobalToSettings(
      zoneId: Long = -1L,
      tabId: Long = -1L,
      blockedCount: Int = 0
    ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)
        
    fun actionGlobalToSpeeddialeditor(
      speedDialId: Long = -1L
    ): NavDirections = MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)
        
    fun actionGlobalToTabs(
      zoneId: Long,
      requestCode: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)
        
    fun actionGlobalToUpsell(
      navSrc: Int
    ): NavDirections = MainNavigationDirections.actionGlobalToUpsell(navSrc)
        
    /**
     * path and requestCode both default to null, so actionGlobalToVault() passes on (null, null).
     */
    fun actionGlobalToVault(
      path: String? = null,
      requestCode: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode)
  }
}
