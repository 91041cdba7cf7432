/*
 * Builds NavDirections objects for the app's navigation actions. Each factory in the companion
 * object returns one of two kinds of object. Destinations that take no arguments get an
 * ActionOnlyNavDirections holding a single action id from the core R class. The others get a
 * dedicated directions class, built with the caller's arguments in the order they are declared.
 * Nothing is stored between calls, and every call constructs a new object, so the factories can be
 * called in any order.
 */
package com.torbelix.android.core

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torbelix.android.core.R as CoreResources

/**
 * Has no instance members. All factories live in the companion object, so they are called on the
 * class name without creating an instance.
 */
class MainNavigationDirections {
    companion object {
        /**
         * Holds only the action id. ActionOnlyNavDirections carries an empty argument bundle, so
         * nothing is passed to the target here.
         */
        fun actionBrowserlockToLockoptions(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_browserlock_to_lockoptions)

        /**
         * activationCode is nullable and defaults to null, so callers without a code can still
         * navigate. The value is forwarded unchanged.
         */
        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections = ActivationCodeNavDirections(activationCode)

        fun actionGlobalToAdblock(zoneId: Long): NavDirections = AdblockNavDirections(zoneId)

        /**
         * zoneId defaults to -1L when omitted, the same default used by the browser, security scan
         * and settings factories. The adblock, history and privacy statistics factories require an
         * explicit zone.
         */
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections = AdvancedSettingsNavDirections(zoneId)

        fun actionGlobalToAppwidgets(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_appwidgets)

        fun actionGlobalToBookmarks(
            zoneId: Long,
            folderId: Long,
            title: String
        ): NavDirections = BookmarksNavDirections(zoneId, folderId, title)

        /**
         * All five arguments have defaults, so actionGlobalToBrowser() passes (-1, -1L, -1L, null,
         * null). With named arguments, actionGlobalToBrowser(tabId = 7L) passes (-1, -1L, 7L,
         * null, null).
         */
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1L,
            tabId: Long = -1L,
            contentData: String? = null,
            searchType: String? = null
        ): NavDirections = BrowserNavDirections(openAfterOnboarding, zoneId, tabId, contentData, searchType)

        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections = BrowservpnNavDirections(zoneId)

        fun actionGlobalToCmDefaultApp(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_cm_default_app)

        fun actionGlobalToCmPermCamera1(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_cm_perm_camera_1)

        fun actionGlobalToCmPermStorage(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_cm_perm_storage)

        /**
         * period is a String defaulting to "P0D", the ISO-8601 form of a zero-day period. The
         * referrer factory below uses the same default.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections = CmRewardsPromoCodeNavDirections(period)

        /**
         * Both arguments are Int and default to 0. Despite its name, description is a number, not
         * text, and is forwarded as given.
         */
        fun actionGlobalToCmRewardsReferee(
            monthCount: Int = 0,
            description: Int = 0
        ): NavDirections = CmRewardsRefereeNavDirections(monthCount, description)

        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections = CmRewardsReferrerNavDirections(period)

        fun actionGlobalToCmRewardsSignIn(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_cm_rewards_sign_in)

        fun actionGlobalToCmVpn1(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_cm_vpn_1)

        fun actionGlobalToCmWebshield1(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_cm_webshield_1)

        fun actionGlobalToCmWebshield3(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_cm_webshield_3)

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections = ConfirmAccountNavDirections(confirmationCode)

        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections = DeviceWideNavDirections(permissionState)

        /**
         * dnsId has no default and must be supplied. If requestCode is omitted, it is null.
         */
        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections = DnsselectorNavDirections(dnsId, requestCode)

        fun actionGlobalToFeedback(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_feedback)

        fun actionGlobalToHistory(zoneId: Long): NavDirections = HistoryNavDirections(zoneId)

        /**
         * Unlike the dnsselector, tabs, pin and vault factories, this one takes requestCode as a
         * non-null String with no default.
         */
        fun actionGlobalToLogin(requestCode: String): NavDirections = LoginNavDirections(requestCode)

        fun actionGlobalToManagePassword(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_manage_password)

        fun actionGlobalToManageSync(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_manage_sync)

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections = MyAccountNavDirections(passphraseRequest)

        fun actionGlobalToPasswordManager(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_password_manager)

        /**
         * requestCode is nullable but has no default, so callers must pass it explicitly, even as
         * null. Only reason may be omitted.
         */
        fun actionGlobalToPin(
            action: String,
            requestCode: String?,
            reason: String? = null
        ): NavDirections = PinNavDirections(action, requestCode, reason)

        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections = PrivacyStatisticsNavDirections(zoneId)

        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections = PromoCodeNavDirections(promoCode)

        fun actionGlobalToReferAFriend(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_refer_a_friend)

        fun actionGlobalToRewardHistory(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_reward_history)

        fun actionGlobalToRewards(): NavDirections = ActionOnlyNavDirections(CoreResources.id.action_global_to_rewards)

        /**
         * searchengineId and zoneId are both Long and positional. Swapping them still compiles but
         * sends each value to the wrong parameter, so named arguments are the safer form.
         */
        fun actionGlobalToSearchEngine(
            searchengineId: Long,
            zoneId: Long,
            focusAddressbar: Boolean = false
        ): NavDirections = SearchEngineNavDirections(searchengineId, zoneId, focusAddressbar)

        fun actionGlobalToSecurityscan(
            zoneId: Long = -1L,
            blockedCount: Int = 0
        ): NavDirections = SecurityscanNavDirections(zoneId, blockedCount)

        /**
         * The defaults are -1L, -1L and 0. For example, actionGlobalToSettings(blockedCount = 3)
         * passes (-1L, -1L, 3).
         */
        fun actionGlobalToSettings(
            zoneId: Long = -1L,
            tabId: Long = -1L,
            blockedCount: Int = 0
        ): NavDirections = SettingsNavDirections(zoneId, tabId, blockedCount)

        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections = SpeeddialeditorNavDirections(speedDialId)

        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections = TabsNavDirections(zoneId, requestCode)

        /**
         * navSrc is a required Int forwarded unchanged to UpsellNavDirections.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections = UpsellNavDirections(navSrc)

        /**
         * Both arguments are optional and nullable, so actionGlobalToVault() passes (null, null).
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections = VaultNavDirections(path, requestCode)
    }
}
