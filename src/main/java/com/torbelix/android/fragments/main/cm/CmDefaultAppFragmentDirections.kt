/*
 * Gives this fragment a companion of factory functions, each forwarding its arguments unchanged
 * and in the same order to the same-named function in MainNavigationDirections, and returning what
 * that function builds. None of them holds state or adds logic. The defaults declared here (-1L
 * for ids, 0 for counts, "P0D" for periods, false for flags, null for optional strings) are
 * applied before the call, so a caller that omits an argument gets these values. A parameter
 * added, removed or reordered in MainNavigationDirections must be matched here, or these calls
 * stop compiling.
 */
package com.torbelix.android.fragments.main.cm

import com.torbelix.android.core.MainNavigationDirections

class CmDefaultAppFragmentDirections {
  companion object {
    fun actionBrowserlockToLockoptions() = MainNavigationDirections.actionBrowserlockToLockoptions()

    /**
     * activationCode may be omitted, and null is then forwarded.
     */
    fun actionGlobalToActivationCode(
      activationCode: String? = null
    ) = MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    /**
     * zoneId has no default here, unlike actionGlobalToAdvancedSettings, so callers must pass one.
     */
    fun actionGlobalToAdblock(
      zoneId: Long
    ) = MainNavigationDirections.actionGlobalToAdblock(zoneId)

    /**
     * Omitting zoneId forwards -1L.
     */
    fun actionGlobalToAdvancedSettings(
      zoneId: Long = -1L
    ) = MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    fun actionGlobalToAppwidgets() = MainNavigationDirections.actionGlobalToAppwidgets()

    /**
     * All three arguments are required. There are no defaults to fall back on.
     */
    fun actionGlobalToBookmarks(
      zoneId: Long,
      folderId: Long,
      title: String
    ) = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

    /**
     * All five arguments have defaults, so a bare call forwards -1, -1L, -1L, null and null. Named
     * arguments let a caller set one value, such as tabId, without the rest.
     */
    fun actionGlobalToBrowser(
      openAfterOnboarding: Int = -1,
      zoneId: Long = -1L,
      tabId: Long = -1L,
      contentData: String? = null,
      searchType: String? = null
    ) = MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId,
        tabId, contentData, searchType)

    fun actionGlobalToBrowservpn(
      zoneId: Long
    ) = MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    fun actionGlobalToCmDefaultApp() = MainNavigationDirections.actionGlobalToCmDefaultApp()

    fun actionGlobalToCmPermCamera1() = MainNavigationDirections.actionGlobalToCmPermCamera1()

    fun actionGlobalToCmPermStorage() = MainNavigationDirections.actionGlobalToCmPermStorage()

    /**
     * The default string "P0D" is forwarded as-is. It is the same default used by
     * actionGlobalToCmRewardsReferrer.
     */
    fun actionGlobalToCmRewardsPromoCode(
      period: String = "P0D"
    ) = MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    /**
     * Both Int arguments default to 0 when omitted.
     */
    fun actionGlobalToCmRewardsReferee(
      monthCount: Int = 0,
      description: Int = 0
    ) = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

    fun actionGlobalToCmRewardsReferrer(
      period: String = "P0D"
    ) = MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    fun actionGlobalToCmRewardsSignIn() = MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    fun actionGlobalToCmVpn1() = MainNavigationDirections.actionGlobalToCmVpn1()

    fun actionGlobalToCmWebshield1() = MainNavigationDirections.actionGlobalToCmWebshield1()

    fun actionGlobalToCmWebshield3() = MainNavigationDirections.actionGlobalToCmWebshield3()

    fun actionGlobalToConfirmAccount(
      confirmationCode: String? = null
    ) = MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    /**
     * permissionState defaults to false.
     */
    fun actionGlobalToDeviceWide(permissionState: Boolean = false) =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    /**
     * dnsId is required, while requestCode may be left out and is then forwarded as null.
     */
    fun actionGlobalToDnsselector(
      dnsId: Long,
      requestCode: String? = null
    ) = MainNavigationDirections.actionGlobalToDnsselector(dnsId,
        requestCode)

    fun actionGlobalToFeedback() = MainNavigationDirections.actionGlobalToFeedback()

    fun actionGlobalToHistory(
      zoneId: Long
    ) = MainNavigationDirections.actionGlobalToHistory(zoneId)

    /**
     * requestCode is a non-null String here, unlike the nullable requestCode of the other actions.
     */
    fun actionGlobalToLogin(
      requestCode: String
    ) = MainNavigationDirections.actionGlobalToLogin(requestCode)

    fun actionGlobalToManagePassword() = MainNavigationDirections.actionGlobalToManagePassword()

    fun actionGlobalToManageSync() = MainNavigationDirections.actionGlobalToManageSync()

    fun actionGlobalToMyAccount(
      passphraseRequest: Boolean = false
    ) = MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    fun actionGlobalToPasswordManager() = MainNavigationDirections.actionGlobalToPasswordManager()

    /**
     * requestCode is nullable but has no default, so callers must pass it explicitly, even as
     * null. Only reason may be omitted.
     */
    fun actionGlobalToPin(
      action: String,
      requestCode: String?,
      reason: String? = null
    ) = MainNavigationDirections.actionGlobalToPin(action, requestCode,
        reason)

    fun actionGlobalToPrivacyStatistics(
      zoneId: Long
    ) = MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

    fun actionGlobalToPromoCode(
      promoCode: String? = null
    ) = MainNavigationDirections.actionGlobalToPromoCode(promoCode)

    fun actionGlobalToReferAFriend() = MainNavigationDirections.actionGlobalToReferAFriend()

    fun actionGlobalToRewardHistory() = MainNavigationDirections.actionGlobalToRewardHistory()

    fun actionGlobalToRewards() = MainNavigationDirections.actionGlobalToRewards()

    /**
     * Both ids are required, and focusAddressbar defaults to false.
     */
    fun actionGlobalToSearchEngine(
      searchengineId: Long,
      zoneId: Long,
      focusAddressbar: Boolean = false
    ) = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
        focusAddressbar)

    /**
     * With no arguments, this forwards -1L and 0.
     */
    fun actionGlobalToSecurityscan(
      zoneId: Long = -1L,
      blockedCount: Int = 0
    ) = MainNavigationDirections.actionGlobalToSecurityscan(zoneId,
        blockedCount)

    /**
     * The three defaults (-1L, -1L and 0) are forwarded in the order zoneId, tabId, blockedCount.
     */
    fun actionGlobalToSettings(
      zoneId: Long = -1L,
      tabId: Long = -1L,
      blockedCount: Int = 0
    ) = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId,
        blockedCount)

    /**
     * Omitting speedDialId forwards -1L.
     */
    fun actionGlobalToSpeeddialeditor(
      speedDialId: Long = -1L
    ) = MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    fun actionGlobalToTabs(
      zoneId: Long,
      requestCode: String? = null
    ) = MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    /**
     * navSrc is required and has no default.
     */
    fun actionGlobalToUpsell(
      navSrc: Int
    ) = MainNavigationDirections.actionGlobalToUpsell(navSrc)

    /**
     * Both arguments are optional and default to null.
     */
    fun actionGlobalToVault(
      path: String? = null,
      requestCode: String? = null
    ) = MainNavigationDirections.actionGlobalToVault(path, requestCode)
  }
}
