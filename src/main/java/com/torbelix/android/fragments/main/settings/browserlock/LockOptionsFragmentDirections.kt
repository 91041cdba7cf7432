/*
 * Exposes navigation actions under this class's name by forwarding each call to the function of
 * the same name on MainNavigationDirections and returning the NavDirections it builds, a value
 * that a NavController navigate call accepts. All functions live in the companion object, so
 * callers use them without an instance, for example
 * LockOptionsFragmentDirections.actionGlobalToFeedback(). Nothing is stored: each call builds its
 * result only from its arguments, and the default values declared here are the ones that take
 * effect, because every argument is passed on explicitly.
 */
package com.torbelix.android.fragments.main.settings.browserlock

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections

/**
 * Holds no fields or instance members, so creating an instance gives callers nothing beyond what
 * the companion already offers.
 */
class LockOptionsFragmentDirections {
    companion object {
        /**
         * The only action here without the Global prefix, yet it is still resolved through
         * MainNavigationDirections like every other function.
         */
        public fun actionBrowserlockToLockoptions(): NavDirections =
            MainNavigationDirections.actionBrowserlockToLockoptions()

        /**
         * When the caller omits activationCode, null is passed on by name rather than left to the
         * callee's own default.
         */
        public fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToActivationCode(activationCode = activationCode)

        public fun actionGlobalToAdblock(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToAdblock(zoneId)

        /**
         * Omitting zoneId sends -1L, so the receiving destination gets -1L rather than an absent
         * argument.
         */
        public fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections =
            MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId = zoneId)

        public fun actionGlobalToAppwidgets(): NavDirections =
            MainNavigationDirections.actionGlobalToAppwidgets()

        /**
         * All three arguments are required here and are passed on positionally, so their order
         * must match the callee's parameter list.
         */
        public fun actionGlobalToBookmarks(
            zoneId: Long,
            folderId: Long,
            title: String,
        ): NavDirections = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        /**
         * Arguments are forwarded by position, and zoneId and tabId are both Long while
         * contentData and searchType are both String?. If the callee's parameters are reordered, a
         * swap would still compile, so this call must be kept in step with that parameter list.
         */
        public fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1L,
            tabId: Long = -1L,
            contentData: String? = null,
            searchType: String? = null,
        ): NavDirections = MainNavigationDirections.actionGlobalToBrowser(
            openAfterOnboarding, zoneId, tabId, contentData, searchType
        )

        public fun actionGlobalToBrowservpn(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        public fun actionGlobalToCmDefaultApp(): NavDirections =
            MainNavigationDirections.actionGlobalToCmDefaultApp()

        public fun actionGlobalToCmPermCamera1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermCamera1()

        public fun actionGlobalToCmPermStorage(): NavDirections =
            MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * When period is omitted, the string "P0D" is passed on exactly as written, without any
         * parsing at this point.
         */
        public fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period = period)

        /**
         * Both values default to 0 and are passed by name, so their order here does not have to
         * match the callee.
         */
        public fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0):
            NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount = monthCount,
                description = description)

        public fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsReferrer(period = period)

        public fun actionGlobalToCmRewardsSignIn(): NavDirections =
            MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        public fun actionGlobalToCmVpn1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmVpn1()

        public fun actionGlobalToCmWebshield1(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield1()

        public fun actionGlobalToCmWebshield3(): NavDirections =
            MainNavigationDirections.actionGlobalToCmWebshield3()

        public fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode =
                confirmationCode)

        public fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToDeviceWide(permissionState = permissionState)

        /**
         * dnsId has no default and must always be supplied, while requestCode falls back to null
         * and is passed by name.
         */
        public fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections
            = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode = requestCode)

        public fun actionGlobalToFeedback(): NavDirections =
            MainNavigationDirections.actionGlobalToFeedback()

        public fun actionGlobalToHistory(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToHistory(zoneId)

        public fun actionGlobalToLogin(requestCode: String): NavDirections =
            MainNavigationDirections.actionGlobalToLogin(requestCode)

        public fun actionGlobalToManagePassword(): NavDirections =
            MainNavigationDirections.actionGlobalToManagePassword()

        public fun actionGlobalToManageSync(): NavDirections =
            MainNavigationDirections.actionGlobalToManageSync()

        public fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections =
            MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest =
                passphraseRequest)

        public fun actionGlobalToPasswordManager(): NavDirections =
            MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * requestCode is nullable but has no default, so every caller must pass it explicitly,
         * even when the value is null. Only reason may be omitted.
         */
        public fun actionGlobalToPin(
            action: String,
            requestCode: String?,
            reason: String? = null,
        ): NavDirections = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        public fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections =
            MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        public fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToPromoCode(promoCode = promoCode)

        public fun actionGlobalToReferAFriend(): NavDirections =
            MainNavigationDirections.actionGlobalToReferAFriend()

        public fun actionGlobalToRewardHistory(): NavDirections =
            MainNavigationDirections.actionGlobalToRewardHistory()

        public fun actionGlobalToRewards(): NavDirections =
            MainNavigationDirections.actionGlobalToRewards()

        /**
         * searchengineId and zoneId are both Long and are forwarded by position, so swapping them
         * at a call site would still compile.
         */
        public fun actionGlobalToSearchEngine(
            searchengineId: Long,
            zoneId: Long,
            focusAddressbar: Boolean = false,
        ): NavDirections = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId,
            zoneId, focusAddressbar)

        public fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0):
            NavDirections = MainNavigationDirections.actionGlobalToSecurityscan(zoneId = zoneId,
            blockedCount = blockedCount)

        /**
         * zoneId and tabId both default to -1L and are forwarded by position. With the defaults in
         * place, a call with no arguments sends -1L, -1L and 0.
         */
        public fun actionGlobalToSettings(
            zoneId: Long = -1L,
            tabId: Long = -1L,
            blockedCount: Int = 0,
        ): NavDirections = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId,
            blockedCount)

        public fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections =
            MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId = speedDialId)

        public fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections =
            MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode = requestCode)

        public fun actionGlobalToUpsell(navSrc: Int): NavDirections =
            MainNavigationDirections.actionGlobalToUpsell(navSrc)

        /**
         * path is passed by position and requestCode by name. Both are String? and default to
         * null, so a call with no arguments sends null for each.
         */
        public fun actionGlobalToVault(path: String? = null, requestCode: String? = null):
            NavDirections = MainNavigationDirections.actionGlobalToVault(path, requestCode =
                requestCode)
    }
}
