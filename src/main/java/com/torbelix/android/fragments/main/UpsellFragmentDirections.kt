/*
 * Lets the upsell screen build navigation requests for the app's global destinations without
 * depending on the shared navigation class directly. Each companion function passes its arguments,
 * unchanged and in the same order, to the function of the same name on MainNavigationDirections
 * and returns that NavDirections. None of them keeps state or checks its arguments, so any value a
 * caller passes reaches the target screen as is. The functions are independent and can be called
 * in any order.
 */
package com.torbelix.android.fragments.main

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * The private constructor means no instance can be created, so the companion functions are the
 * only way to use this class. Kotlin default values do not create Java overloads here, so Java
 * callers must pass every argument through Companion.
 */
class UpsellFragmentDirections private constructor() {
  companion object {
    /**
     * Every parameter has a default, so actionGlobalToBrowser() with no arguments forwards -1,
     * -1L, -1L, null and null. The argument order must match the delegate's, because the values
     * are passed by position.
     */
    fun actionGlobalToBrowser(
      openAfterOnboarding: Int = -1,
      zoneId: Long = -1L,
      tabId: Long = -1L,
      contentData: String? = null,
      searchType: String? = null
    ): NavDirections =
        MainNavigationDirections.actionGlobalToBrowser(
            openAfterOnboarding, zoneId, tabId,
            contentData, searchType
        )

    /**
     * When called with no argument, passphraseRequest is sent as false.
     */
    fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    /**
     * Here requestCode has no default, so the caller must pass it even when it is null. Only
     * reason can be left out, in which case it is null.
     */
    fun actionGlobalToPin(
      action: String,
      requestCode: String?,
      reason: String? = null
    ): NavDirections =
        MainNavigationDirections.actionGlobalToPin(action, requestCode,
            reason)

    fun actionGlobalToReferAFriend(): NavDirections =
        MainNavigationDirections.actionGlobalToReferAFriend()

    fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    fun actionGlobalToAppwidgets(): NavDirections =
        MainNavigationDirections.actionGlobalToAppwidgets()

    fun actionGlobalToPasswordManager(): NavDirections =
        MainNavigationDirections.actionGlobalToPasswordManager()

    fun actionGlobalToManagePassword(): NavDirections =
        MainNavigationDirections.actionGlobalToManagePassword()

    fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    /**
     * zoneId must always be given, while requestCode defaults to null.
     */
    fun actionGlobalToTabs(
      zoneId: Long,
      requestCode: String? = null
    ): NavDirections =
        MainNavigationDirections.actionGlobalToTabs(zoneId,
            requestCode)

    fun actionGlobalToCmWebshield1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield1()

    fun actionGlobalToCmWebshield3(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield3()

    fun actionGlobalToCmRewardsSignIn(): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    /**
     * The default period is the literal "P0D", and it is forwarded unchanged. The same default is
     * used by actionGlobalToCmRewardsPromoCode.
     */
    fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    /**
     * Both counts default to 0. They are Ints, so the description is forwarded as a number and not
     * as text.
     */
    fun actionGlobalToCmRewardsReferee(
      monthCount: Int = 0,
      description: Int = 0
    ): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount,
            description)

    fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

    fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    fun actionGlobalToRewardHistory(): NavDirections =
        MainNavigationDirections.actionGlobalToRewardHistory()

    fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

    /**
     * Unlike the other request codes in this object, requestCode here is a non-null String with no
     * default, so a null value fails at compile time.
     */
    fun actionGlobalToLogin(requestCode: String): NavDirections =
        MainNavigationDirections.actionGlobalToLogin(requestCode)

    fun actionGlobalToHistory(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToHistory(zoneId)

    fun actionGlobalToSettings(
      zoneId: Long = -1L,
      tabId: Long = -1L,
      blockedCount: Int = 0
    ): NavDirections =
        MainNavigationDirections.actionGlobalToSettings(zoneId,
            tabId, blockedCount)

    fun actionGlobalToSecurityscan(
      zoneId: Long = -1L,
      blockedCount: Int = 0
    ): NavDirections =
        MainNavigationDirections.actionGlobalToSecurityscan(zoneId,
            blockedCount)

    fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToPromoCode(promoCode)

    /**
     * None of the three arguments has a default. The title is a non-null String.
     */
    fun actionGlobalToBookmarks(
      zoneId: Long,
      folderId: Long,
      title: String
    ): NavDirections =
        MainNavigationDirections.actionGlobalToBookmarks(zoneId,
            folderId, title)

    fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    /**
     * Both the path and requestCode may be left out, in which case null is forwarded.
     */
    fun actionGlobalToVault(
      path: String? = null,
      requestCode: String? = null
    ): NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode)

    fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

    fun actionGlobalToCmDefaultApp(): NavDirections = MainNavigationDirections.actionGlobalToCmDefaultApp()

    fun actionGlobalToCmPermCamera1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermCamera1()

    fun actionGlobalToCmPermStorage(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermStorage()

    fun actionGlobalToManageSync(): NavDirections =
        MainNavigationDirections.actionGlobalToManageSync()

    fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    /**
     * dnsId must be given, and requestCode defaults to null.
     */
    fun actionGlobalToDnsselector(
      dnsId: Long,
      requestCode: String? = null
    ): NavDirections =
        MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    fun actionGlobalToAdblock(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToAdblock(zoneId)

    /**
     * The searchengineId and zoneId arguments are both Longs and are passed by position, so
     * swapping them would still compile. focusAddressbar defaults to false.
     */
    fun actionGlobalToSearchEngine(
      searchengineId: Long,
      zoneId: Long,
      focusAddressbar: Boolean = false
    ): NavDirections =
        MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
            focusAddressbar)

    /**
     * This is the only function here whose name does not begin with actionGlobal. It still
     * forwards to the same delegate class.
     */
    fun actionBrowserlockToLockoptions(): NavDirections =
        MainNavigationDirections.actionBrowserlockToLockoptions()

    fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

    /**
     * This builds a request for the upsell route itself. navSrc must always be supplied, and it is
     * forwarded as the given Int.
     */
    fun actionGlobalToUpsell(navSrc: Int): NavDirections =
        MainNavigationDirections.actionGlobalToUpsell(navSrc)
  }
}
