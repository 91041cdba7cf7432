/*
 * Gives the privacy statistics screen one place to get every navigation action it can fire, each
 * as a NavDirections value for a NavController. The companion object holds the factories. All but
 * one pass their arguments, in the same order, to the function of the same name in
 * MainNavigationDirections, so the global actions are defined in one place. The exception,
 * actionPrivacyStatisticsToTimePeriod, builds the private ActionPrivacyStatisticsToTimePeriod,
 * which packs a zone id and a duration into a Bundle for this screen's own action. No state is
 * shared and the calls need no order, since each call returns a new object.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torbelix.android.core.R
import com.torbelix.android.core.MainNavigationDirections

/**
 * The private constructor means the class is never instantiated, so callers use the companion
 * functions, as in PrivacyStatisticsFragmentDirections.actionGlobalToHistory(zoneId).
 */
class PrivacyStatisticsFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same zoneId and duration are equal and hash alike.
     * As a private class, it can only be made through actionPrivacyStatisticsToTimePeriod below.
     */
    private data class ActionPrivacyStatisticsToTimePeriod(val zoneId: Long, val duration: Int) : NavDirections {
        /**
         * The NavController looks this action id up from the current destination, so navigate
         * fails when that destination does not define the action.
         */
        override val actionId: Int = R.id.action_privacy_statistics_to_time_period
        /**
         * This is a getter rather than a stored value, so each read builds a new Bundle from the
         * two fields and no reader shares another's copy.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The destination reads its arguments by the keys zone_id and duration, so
                // renaming a key here alone leaves it unable to find that value.
                putLong("zone_id", zoneId)
                putInt("duration", duration)
            }
    }

    /**
     * Most factories only forward to MainNavigationDirections, so changing a parameter there means
     * changing the matching one here.
     */
    companion object {
        fun actionGlobalToPrivacyStatistics(zoneId: Long): NavDirections {
            return MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)
        }
        fun actionGlobalToBrowservpn(zoneId: Long): NavDirections {
            return MainNavigationDirections.actionGlobalToBrowservpn(zoneId)
        }
        /**
         * If requestCode is left out it is null, and that null is passed on unchanged.
         */
        fun actionGlobalToTabs(zoneId: Long, requestCode: String? = null): NavDirections {
            return MainNavigationDirections.actionGlobalToTabs(zoneId,requestCode)
        }
        /**
         * The -1L default is forwarded as given, and nothing here checks zoneId.
         */
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1L): NavDirections {
            return MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)
        }
        fun actionGlobalToCmPermCamera1(): NavDirections {
            return MainNavigationDirections.actionGlobalToCmPermCamera1()
        }
        fun actionGlobalToLogin(requestCode: String): NavDirections {
            return MainNavigationDirections.actionGlobalToLogin(requestCode)
        }
        fun actionBrowserlockToLockoptions(): NavDirections {
            return MainNavigationDirections.actionBrowserlockToLockoptions()
        }
        /**
         * All five parameters have defaults, so callers can name just the ones they need. For
         * example, actionGlobalToBrowser(tabId = 7L) forwards -1, -1L, 7L, null and null.
         */
        fun actionGlobalToBrowser(openAfterOnboarding: Int = -1, zoneId: Long = -1L, tabId: Long = -1L, contentData: String? = null, searchType: String? = null): NavDirections {
            return MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding,zoneId,tabId,contentData,searchType)
        }
        fun actionGlobalToAdblock(zoneId: Long): NavDirections {
            return MainNavigationDirections.actionGlobalToAdblock(zoneId)
        }
        /**
         * requestCode has no default but accepts null, so callers must pass it even when they have
         * none. Only reason can be left out.
         */
        fun actionGlobalToPin(action: String, requestCode: String?, reason: String? = null): NavDirections {
            return MainNavigationDirections.actionGlobalToPin(action,requestCode,reason)
        }
        fun actionGlobalToReferAFriend(): NavDirections {
            return MainNavigationDirections.actionGlobalToReferAFriend()
        }
        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false): NavDirections {
            return MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)
        }
        fun actionGlobalToPromoCode(promoCode: String? = null): NavDirections {
            return MainNavigationDirections.actionGlobalToPromoCode(promoCode)
        }
        fun actionGlobalToPasswordManager(): NavDirections {
            return MainNavigationDirections.actionGlobalToPasswordManager()
        }
        /**
         * The period string, P0D by default, is forwarded without being parsed or checked.
         */
        fun actionGlobalToCmRewardsReferrer(period: String = "P0D"): NavDirections {
            return MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)
        }
        fun actionGlobalToCmVpn1(): NavDirections {
            return MainNavigationDirections.actionGlobalToCmVpn1()
        }
        fun actionGlobalToCmWebshield3(): NavDirections {
            return MainNavigationDirections.actionGlobalToCmWebshield3()
        }
        fun actionGlobalToDeviceWide(permissionState: Boolean = false): NavDirections {
            return MainNavigationDirections.actionGlobalToDeviceWide(permissionState)
        }
        fun actionGlobalToCmRewardsSignIn(): NavDirections {
            return MainNavigationDirections.actionGlobalToCmRewardsSignIn()
        }
        /**
         * Both ids are required, and only focusAddressbar falls back to false.
         */
        fun actionGlobalToSearchEngine(searchengineId: Long, zoneId: Long, focusAddressbar: Boolean = false): NavDirections {
            return MainNavigationDirections.actionGlobalToSearchEngine(searchengineId,zoneId,focusAddressbar)
        }
        fun actionGlobalToBookmarks(zoneId: Long, folderId: Long, title: String): NavDirections {
            return MainNavigationDirections.actionGlobalToBookmarks(zoneId,folderId,title)
        }
        fun actionGlobalToManagePassword(): NavDirections {
            return MainNavigationDirections.actionGlobalToManagePassword()
        }
        fun actionGlobalToRewards(): NavDirections {
            return MainNavigationDirections.actionGlobalToRewards()
        }
        fun actionGlobalToDnsselector(dnsId: Long, requestCode: String? = null): NavDirections {
            return MainNavigationDirections.actionGlobalToDnsselector(dnsId,requestCode)
        }
        fun actionGlobalToActivationCode(activationCode: String? = null): NavDirections {
            return MainNavigationDirections.actionGlobalToActivationCode(activationCode)
        }
        /**
         * Called with no arguments, this forwards zoneId -1L and blockedCount 0.
         */
        fun actionGlobalToSecurityscan(zoneId: Long = -1L, blockedCount: Int = 0): NavDirections {
            return MainNavigationDirections.actionGlobalToSecurityscan(zoneId,blockedCount)
        }
        fun actionGlobalToCmDefaultApp(): NavDirections {
            return MainNavigationDirections.actionGlobalToCmDefaultApp()
        }
        /**
         * This is the only factory that does not forward. For example, (5L, 30) yields a Bundle
         * with zone_id 5 and duration 30 under action_privacy_statistics_to_time_period.
         */
        fun actionPrivacyStatisticsToTimePeriod(zoneId: Long, duration: Int): NavDirections {
            return ActionPrivacyStatisticsToTimePeriod(zoneId,duration)
        }
        fun actionGlobalToCmWebshield1(): NavDirections {
            return MainNavigationDirections.actionGlobalToCmWebshield1()
        }
        fun actionGlobalToCmPermStorage(): NavDirections {
            return MainNavigationDirections.actionGlobalToCmPermStorage()
        }
        /**
         * navSrc has no default, so every caller must supply it.
         */
        fun actionGlobalToUpsell(navSrc: Int): NavDirections {
            return MainNavigationDirections.actionGlobalToUpsell(navSrc)
        }
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D"): NavDirections {
            return MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)
        }
        fun actionGlobalToHistory(zoneId: Long): NavDirections {
            return MainNavigationDirections.actionGlobalToHistory(zoneId)
        }
        fun actionGlobalToRewardHistory(): NavDirections {
            return MainNavigationDirections.actionGlobalToRewardHistory()
        }
        fun actionGlobalToAppwidgets(): NavDirections {
            return MainNavigationDirections.actionGlobalToAppwidgets()
        }
        /**
         * Arguments left out keep their defaults, so actionGlobalToSettings(blockedCount = 3)
         * forwards -1L, -1L and 3.
         */
        fun actionGlobalToSettings(zoneId: Long = -1L, tabId: Long = -1L, blockedCount: Int = 0): NavDirections {
            return MainNavigationDirections.actionGlobalToSettings(zoneId,tabId,blockedCount)
        }
        /**
         * Both Ints default to 0 and are forwarded without any range check.
         */
        fun actionGlobalToCmRewardsReferee(monthCount: Int = 0, description: Int = 0): NavDirections {
            return MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount,description)
        }
        fun actionGlobalToManageSync(): NavDirections {
            return MainNavigationDirections.actionGlobalToManageSync()
        }
        /**
         * Both arguments default to null, and either may be null when passed.
         */
        fun actionGlobalToVault(path: String? = null, requestCode: String? = null): NavDirections {
            return MainNavigationDirections.actionGlobalToVault(path,requestCode)
        }
        fun actionGlobalToFeedback(): NavDirections {
            return MainNavigationDirections.actionGlobalToFeedback()
        }
        fun actionGlobalToConfirmAccount(confirmationCode: String? = null): NavDirections {
            return MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)
        }
        /**
         * Leaving out speedDialId forwards -1L.
         */
        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L): NavDirections {
            return MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)
        }
    }
}
