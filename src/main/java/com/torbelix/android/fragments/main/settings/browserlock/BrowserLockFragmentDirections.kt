/*
 * Builds NavDirections for moves away from the browser lock settings screen. They are exposed as
 * companion-object functions, so callers use them without an instance. Each function forwards its
 * arguments unchanged, in the same order, to the same-named function on MainNavigationDirections
 * and returns that result, so the target action and argument handling live there. The defaults
 * declared here are the ones callers get when they omit an argument. No state is kept and nothing
 * navigates here; the returned object must still be handed to a navigator.
 */
package com.torbelix.android.fragments.main.settings.browserlock

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

class BrowserLockFragmentDirections {
  companion object {
    /**
     * The only action here not named as global; it leads from the browser lock screen to the lock
     * options destination.
     */
    fun actionBrowserlockToLockoptions(): NavDirections = MainNavigationDirections.actionBrowserlockToLockoptions()

    /**
     * Omitting the code passes null through, and any handling of a missing code is left to the
     * callee.
     */
    fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    fun actionGlobalToAdblock(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToAdblock(zoneId)

    /**
     * A call without zoneId forwards -1, the same default the browser, settings and security scan
     * actions below use.
     */
    fun actionGlobalToAdvancedSettings(zoneId: Long = -1): NavDirections =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    fun actionGlobalToAppwidgets(): NavDirections = MainNavigationDirections.actionGlobalToAppwidgets()

    /**
     * No defaults here: zone, folder and title must all be given by the caller.
     */
    fun actionGlobalToBookmarks(
        zoneId: Long,
        folderId: Long,
        title: String
    ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

    /**
     * All five arguments have defaults, so a bare call is valid. They are forwarded by position,
     * so reordering either parameter list here or in the callee would swap same-typed values such
     * as zoneId and tabId without a compile error.
     */
    fun actionGlobalToBrowser(
        openAfterOnboarding: Int = -1,
        zoneId: Long = -1,
        tabId: Long = -1,
        contentData: String? = null,
        searchType: String? = null
    ): NavDirections =
        MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding,
            zoneId,
            tabId,
            contentData,
            searchType)

    fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    fun actionGlobalToCmDefaultApp(): NavDirections = MainNavigationDirections.actionGlobalToCmDefaultApp()

    fun actionGlobalToCmPermCamera1(): NavDirections = MainNavigationDirections.actionGlobalToCmPermCamera1()

    fun actionGlobalToCmPermStorage(): NavDirections = MainNavigationDirections.actionGlobalToCmPermStorage()

    /**
     * When omitted, the literal period string "P0D" is forwarded unchanged; the referrer action
     * below uses the same default.
     */
    fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    /**
     * Both Int arguments default to 0 and are forwarded in this order.
     */
    fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

    fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    fun actionGlobalToCmRewardsSignIn(): NavDirections = MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

    fun actionGlobalToCmWebshield1(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield1()

    fun actionGlobalToCmWebshield3(): NavDirections = MainNavigationDirections.actionGlobalToCmWebshield3()

    fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    /**
     * dnsId is required, while requestCode may be left out and then goes through as null.
     */
    fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    fun actionGlobalToFeedback(): NavDirections = MainNavigationDirections.actionGlobalToFeedback()

    fun actionGlobalToHistory(zoneId: Long): NavDirections = MainNavigationDirections.actionGlobalToHistory(zoneId)

    /**
     * Unlike most requestCode parameters here, this one is non-null and has no default, so every
     * caller must supply a string.
     */
    fun actionGlobalToLogin(requestCode: String): NavDirections = MainNavigationDirections.actionGlobalToLogin(requestCode)

    fun actionGlobalToManagePassword(): NavDirections = MainNavigationDirections.actionGlobalToManagePassword()

    fun actionGlobalToManageSync(): NavDirections = MainNavigationDirections.actionGlobalToManageSync()

    fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    fun actionGlobalToPasswordManager(): NavDirections = MainNavigationDirections.actionGlobalToPasswordManager()

    /**
     * requestCode is nullable but has no default, so callers must pass it explicitly even when it
     * is null; only reason may be omitted.
     */
    fun actionGlobalToPin(
        action: String,
        requestCode: String?,
        reason: String? = null
    ): NavDirections =
        MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

    fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

    fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToPromoCode(promoCode)

    fun actionGlobalToReferAFriend(): NavDirections = MainNavigationDirections.actionGlobalToReferAFriend()

    fun actionGlobalToRewardHistory(): NavDirections = MainNavigationDirections.actionGlobalToRewardHistory()

    fun actionGlobalToRewards(): NavDirections = MainNavigationDirections.actionGlobalToRewards()

    /**
     * Both ids are required, and focusAddressbar is forwarded as false when not given.
     */
    fun actionGlobalToSearchEngine(searchengineId: Long, zoneId: Long, focusAddressbar: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

    fun actionGlobalToSecurityscan(zoneId: Long = -1, blockedCount: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

    /**
     * A bare call forwards -1 for zone and tab and 0 for the blocked count.
     */
    fun actionGlobalToSettings(
        zoneId: Long = -1,
        tabId: Long = -1,
        blockedCount: Int = 0
    ): NavDirections =
        MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

    fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1): NavDirections =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    /**
     * navSrc is a required Int passed on as given, with no range check here.
     */
    fun actionGlobalToUpsell(navSrc: Int): NavDirections = MainNavigationDirections.actionGlobalToUpsell(navSrc)

    /**
     * Both strings may be omitted, and each then goes through as null.
     */
    fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToVault(path, requestCode)
  }
}
