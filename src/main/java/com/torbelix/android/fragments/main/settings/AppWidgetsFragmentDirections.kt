/*
 * Re-exposes the app's global navigation actions under this fragment's name. Each companion
 * function forwards its arguments unchanged to the matching MainNavigationDirections factory and
 * returns what that builds. Every argument is passed explicitly, so the default values declared
 * here, not any the target declares, are what callers get when they omit one.
 */
package com.torbelix.android.fragments.main.settings

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * The private constructor means the class is never instantiated; only the companion functions are
 * usable.
 */
class AppWidgetsFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalToCmWebshield3() = MainNavigationDirections.actionGlobalToCmWebshield3()

    public fun actionGlobalToCmVpn1() = MainNavigationDirections.actionGlobalToCmVpn1()

    public fun actionBrowserlockToLockoptions() =
        MainNavigationDirections.actionBrowserlockToLockoptions()

    public fun actionGlobalToCmWebshield1() = MainNavigationDirections.actionGlobalToCmWebshield1()

    public fun actionGlobalToCmRewardsSignIn() =
        MainNavigationDirections.actionGlobalToCmRewardsSignIn()

    public fun actionGlobalToCmPermCamera1() = MainNavigationDirections.actionGlobalToCmPermCamera1()

    public fun actionGlobalToAppwidgets() = MainNavigationDirections.actionGlobalToAppwidgets()

    /**
     * Omitting speedDialId forwards -1L explicitly, so the target receives that exact value.
     */
    public fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L) =
        MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

    public fun actionGlobalToAdvancedSettings(zoneId: Long = -1L) =
        MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

    /**
     * requestCode is required and non-null here, unlike actionGlobalToTabs and actionGlobalToPin,
     * where it is nullable.
     */
    public fun actionGlobalToLogin(requestCode: String) =
        MainNavigationDirections.actionGlobalToLogin(requestCode)

    public fun actionGlobalToDeviceWide(permissionState: Boolean = false) =
        MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

    /**
     * zoneId has no default, so every caller must supply it; only requestCode may be left out, in
     * which case null is forwarded.
     */
    public fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null) =
        MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

    public fun actionGlobalToPasswordManager() =
        MainNavigationDirections.actionGlobalToPasswordManager()

    public fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null) =
        MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

    public fun actionGlobalToAdblock(zoneId: Long) =
        MainNavigationDirections.actionGlobalToAdblock(zoneId)

    public fun actionGlobalToBrowservpn(zoneId: Long) =
        MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

    public fun actionGlobalToCmPermStorage() =
        MainNavigationDirections.actionGlobalToCmPermStorage()

    public fun actionGlobalToCmDefaultApp() =
        MainNavigationDirections.actionGlobalToCmDefaultApp()

    /**
     * The five arguments are forwarded by position in this order. Reordering parameters here or in
     * the target would silently swap same-typed values such as zoneId and tabId, both Long.
     */
    public fun actionGlobalToBrowser(
        openAfterOnboarding: Int = -1,
        zoneId: Long = -1L,
        tabId: Long = -1L,
        contentData: String? = null,
        searchType: String? = null
    ) =
        MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId, tabId, contentData,
            searchType)

    public fun actionGlobalToFeedback() = MainNavigationDirections.actionGlobalToFeedback()

    public fun actionGlobalToReferAFriend() = MainNavigationDirections.actionGlobalToReferAFriend()

    public fun actionGlobalToMyAccount(passphraseRequest: Boolean = false) =
        MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

    /**
     * navSrc has no default, so each caller must choose the Int value that is forwarded.
     */
    public fun actionGlobalToUpsell(navSrc: Int) =
        MainNavigationDirections.actionGlobalToUpsell(navSrc)

    public fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0) =
        MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

    public fun actionGlobalToManageSync() = MainNavigationDirections.actionGlobalToManageSync()

    /**
     * The arguments are forwarded positionally as zoneId, tabId, blockedCount; the first two share
     * the Long type, so their order must match the target's.
     */
    public fun actionGlobalToSettings(
        zoneId: Long = -1L,
        tabId: Long = -1L,
        blockedCount: Int = 0
    ) = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

    public fun actionGlobalToVault(path: String? = null, requestCode: String? = null) =
        MainNavigationDirections.actionGlobalToVault(path, requestCode)

    /**
     * The "P0D" default is passed through as plain text; nothing here parses or checks it.
     */
    public fun actionGlobalToCmRewardsPromoCode(period: String = "P0D") =
        MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

    public fun actionGlobalToRewardHistory() = MainNavigationDirections.actionGlobalToRewardHistory()

    /**
     * Both parameters are Int with default 0, so actionGlobalToCmRewardsReferee(3) sets monthCount
     * to 3 and leaves description at 0.
     */
    public fun actionGlobalToCmRewardsReferee(monthCount: Int = 0,
        description: Int = 0) =
        MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

    public fun actionGlobalToManagePassword() =
        MainNavigationDirections.actionGlobalToManagePassword()

    public fun actionGlobalToRewards() = MainNavigationDirections.actionGlobalToRewards()

    /**
     * All three arguments are required; zoneId and folderId are both Long, so named arguments at
     * call sites keep them apart.
     */
    public fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String) =
        MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

    /**
     * searchengineId comes before zoneId, the reverse of the zone-first order used by
     * actionGlobalToTabs and actionGlobalToDnsselector.
     */
    public fun actionGlobalToSearchEngine(
        searchengineId: Long,
        zoneId: Long,
        focusAddressbar: Boolean = false
    ) = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

    /**
     * requestCode is nullable but has no default, so callers must pass null explicitly, while
     * reason may be omitted.
     */
    public fun actionGlobalToPin(action: String, requestCode: String?,
        reason: String? = null) =
        MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

    public fun actionGlobalToHistory(zoneId: Long) =
        MainNavigationDirections.actionGlobalToHistory(zoneId)

    /**
     * Like actionGlobalToActivationCode and actionGlobalToPromoCode, calling this with no argument
     * forwards null.
     */
    public fun actionGlobalToConfirmAccount(confirmationCode: String? = null) =
        MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

    public fun actionGlobalToCmRewardsReferrer(period: String = "P0D") =
        MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

    public fun actionGlobalToPrivacyStatistics(zoneId: Long) =
        MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

    public fun actionGlobalToActivationCode(activationCode: String? = null) =
        MainNavigationDirections.actionGlobalToActivationCode(activationCode)

    public fun actionGlobalToPromoCode(promoCode: String? = null) =
        MainNavigationDirections.actionGlobalToPromoCode(promoCode)
  }
}
