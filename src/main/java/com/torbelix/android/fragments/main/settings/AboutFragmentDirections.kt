/*
 * Supplies navigation directions for the About screen by forwarding every call to the factory of
 * the same name on MainNavigationDirections, passing each argument through unchanged and in the
 * same order. The class holds no state and cannot be constructed, so callers use the companion
 * functions. Each function returns a NavDirections for a NavController to navigate with. Defaults
 * declared here are applied before the forward, so an omitted argument is sent with the value
 * shown in this class, not any default MainNavigationDirections declares.
 */
package com.torbelix.android.fragments.main.settings

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * The private constructor leaves the companion object as the only entry point, so these functions
 * act like static factories.
 */
public class AboutFragmentDirections private constructor() {
  public companion object {
    /**
     * With no arguments this forwards openAfterOnboarding -1, zoneId and tabId -1L, and both
     * strings as null. Any subset can be overridden by name: for example,
     * actionGlobalToBrowser(tabId = 5L) forwards (-1, -1L, 5L, null, null).
     */
    public fun actionGlobalToBrowser(
      openAfterOnboarding: Int = -1,
      zoneId: Long = -1L,
      tabId: Long = -1L,
      contentData: String? = null,
      searchType: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding,
        zoneId, tabId, contentData, searchType)

    /**
     * All three arguments are required and title is non-null, so callers cannot rely on any
     * default for this destination.
     */
    public fun actionGlobalToBookmarks(
      zoneId: Long,
      folderId: Long,
      title: String,
    ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

    public fun actionGlobalToHistory(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToHistory(zoneId)

    /**
     * When requestCode is omitted it is forwarded as null, but zoneId has no default.
     */
    public fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    public fun actionGlobalToSettings(
      zoneId: Long = -1L,
      tabId: Long = -1L,
      blockedCount: Int = 0,
    ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

    /**
     * Both arguments are optional and nullable, so actionGlobalToVault() forwards (null, null).
     */
    public fun actionGlobalToVault(path: String? = null, requestCode: String? = null):
        NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode)

    public fun actionGlobalToLogin(requestCode: String): NavDirections =
        MainNavigationDirections.actionGlobalToLogin(requestCode)

    /**
     * action is required, and requestCode must be passed explicitly even though it may be null.
     * Only reason falls back to null when left out.
     */
    public fun actionGlobalToPin(
      action: String,
      requestCode: String?,
      reason: String? = null,
    ): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

    public fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    public fun actionGlobalToUpsell(navSrc: Int): NavDirections =
        MainNavigationDirections.actionGlobalToUpsell(navSrc)

    public fun actionGlobalToAdblock(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToAdblock(zoneId)

    public fun actionGlobalToAppwidgets(): NavDirections =
        MainNavigationDirections.actionGlobalToAppwidgets()

    public fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    /**
     * focusAddressbar defaults to false, so actionGlobalToSearchEngine(3L, 7L) forwards (3L, 7L,
     * false).
     */
    public fun actionGlobalToSearchEngine(
      searchengineId: Long,
      zoneId: Long,
      focusAddressbar: Boolean = false,
    ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId,
        focusAddressbar)

    public fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    public fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    public fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    /**
     * Unlike the actionGlobal functions around it, this forwards to the
     * browser-lock-to-lock-options action, and it takes no arguments.
     */
    public fun actionBrowserlockToLockoptions(): NavDirections =
        MainNavigationDirections.actionBrowserlockToLockoptions()

    public fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    public fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    /**
     * Omitting both arguments forwards zoneId -1L and blockedCount 0, the same defaults
     * actionGlobalToSettings uses for those names.
     */
    public fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

    public fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
        MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

    public fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    public fun actionGlobalToReferAFriend(): NavDirections =
        MainNavigationDirections.actionGlobalToReferAFriend()

    public fun actionGlobalToRewards(): NavDirections =
        MainNavigationDirections.actionGlobalToRewards()

    public fun actionGlobalToRewardHistory(): NavDirections =
        MainNavigationDirections.actionGlobalToRewardHistory()

    public fun actionGlobalToFeedback(): NavDirections =
        MainNavigationDirections.actionGlobalToFeedback()

    public fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
        MainNavigationDirections.actionGlobalToPromoCode(promoCode)

    public fun actionGlobalToCmPermCamera1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermCamera1()

    public fun actionGlobalToCmRewardsSignIn(): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    public fun actionGlobalToCmPermStorage(): NavDirections =
        MainNavigationDirections.actionGlobalToCmPermStorage()

    public fun actionGlobalToCmDefaultApp(): NavDirections =
        MainNavigationDirections.actionGlobalToCmDefaultApp()

    public fun actionGlobalToCmVpn1(): NavDirections = MainNavigationDirections.actionGlobalToCmVpn1()

    /**
     * When period is omitted, the literal "P0D" is forwarded as is, with no parsing or validation
     * here.
     */
    public fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    /**
     * Both Int arguments default to 0. So actionGlobalToCmRewardsReferee() forwards (0, 0), and
     * actionGlobalToCmRewardsReferee(monthCount = 3) forwards (3, 0).
     */
    public fun actionGlobalToCmRewardsReferee(monthCount: Int = 0,
        description: Int = 0): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

    public fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
        MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    public fun actionGlobalToManageSync(): NavDirections =
        MainNavigationDirections.actionGlobalToManageSync()

    public fun actionGlobalToManagePassword(): NavDirections =
        MainNavigationDirections.actionGlobalToManagePassword()

    public fun actionGlobalToCmWebshield1(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield1()

    public fun actionGlobalToCmWebshield3(): NavDirections =
        MainNavigationDirections.actionGlobalToCmWebshield3()

    /**
     * Like the other no-argument functions, this returns whatever MainNavigationDirections builds
     * and adds nothing of its own.
     */
    public fun actionGlobalToPasswordManager(): NavDirections =
        MainNavigationDirections.actionGlobalToPasswordManager()
  }
}
