/*
 * Collects, in a companion object, the navigation actions that the bookmarks screen can start. One
 * function builds the screen's own action to the bookmark editor, and every other function passes
 * its arguments unchanged to the function of the same name on MainNavigationDirections. Default
 * values are declared here, so a caller that leaves out an argument gets the default from this
 * file, which is then passed on explicitly; changing a default here therefore affects only callers
 * that go through this class.
 */
package com.torbelix.android.fragments.main.bookmark

import androidx.navigation.NavDirections
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.fragments.main.bookmark.BookmarksToBookmarkEditorAction

/**
 * Has no instance members; callers use the companion functions directly, for example
 * BookmarksFragmentDirections.actionGlobalToHistory(zoneId).
 */
class BookmarksFragmentDirections {
    companion object {
        /**
         * The only action built locally; its return type is declared as NavDirections, while the
         * others infer theirs from the delegate. Example: actionBookmarksToBookmarkeditor(5L)
         * produces BookmarksToBookmarkEditorAction(5L, -1L).
         */
        fun actionBookmarksToBookmarkeditor(parentId: Long, bookmarkId: Long = -1L): NavDirections =
                BookmarksToBookmarkEditorAction(parentId, bookmarkId)

        /**
         * Forwards like the global actions even though its name has no Global prefix.
         */
        fun actionBrowserlockToLockoptions() =
                MainNavigationDirections.actionBrowserlockToLockoptions()

        fun actionGlobalToActivationCode(activationCode: String? = null) =
                MainNavigationDirections.actionGlobalToActivationCode(activationCode)

        fun actionGlobalToAdblock(zoneId: Long) =
                MainNavigationDirections.actionGlobalToAdblock(zoneId)

        /**
         * The Int literal -1 becomes -1L here because the parameter is declared Long.
         */
        fun actionGlobalToAdvancedSettings(zoneId: Long = -1) =
                MainNavigationDirections.actionGlobalToAdvancedSettings(zoneId)

        fun actionGlobalToAppwidgets() = MainNavigationDirections.actionGlobalToAppwidgets()

        /**
         * All three values are required and match the parameters of BookmarksFragmentArgs in name,
         * type and order.
         */
        fun actionGlobalToBookmarks(
            zoneId: Long,
            folderId: Long,
            title: String
        ) = MainNavigationDirections.actionGlobalToBookmarks(zoneId, folderId, title)

        /**
         * Every parameter has a default, so named arguments are the clearest way to set just one:
         * actionGlobalToBrowser(zoneId = 3L) passes (-1, 3L, -1L, null, null).
         */
        fun actionGlobalToBrowser(
            openAfterOnboarding: Int = -1,
            zoneId: Long = -1L,
            tabId: Long = -1L,
            contentData: String? = null,
            searchType: String? = null
        ) = MainNavigationDirections.actionGlobalToBrowser(openAfterOnboarding, zoneId, tabId, contentData, searchType)

        fun actionGlobalToBrowservpn(zoneId: Long) =
                MainNavigationDirections.actionGlobalToBrowservpn(zoneId)

        fun actionGlobalToCmDefaultApp() = MainNavigationDirections.actionGlobalToCmDefaultApp()

        fun actionGlobalToCmPermCamera1() =
                MainNavigationDirections.actionGlobalToCmPermCamera1()

        fun actionGlobalToCmPermStorage() =
                MainNavigationDirections.actionGlobalToCmPermStorage()

        /**
         * The default period string is passed on verbatim; this function neither parses nor checks
         * it.
         */
        fun actionGlobalToCmRewardsPromoCode(period: String = "P0D") =
                MainNavigationDirections.actionGlobalToCmRewardsPromoCode(period)

        /**
         * Both parameters are Int with default 0, so swapping them when calling by position still
         * compiles; named arguments avoid that.
         */
        fun actionGlobalToCmRewardsReferee(
            monthCount: Int = 0,
            description: Int = 0
        ) = MainNavigationDirections.actionGlobalToCmRewardsReferee(monthCount, description)

        fun actionGlobalToCmRewardsReferrer(period: String = "P0D") =
                MainNavigationDirections.actionGlobalToCmRewardsReferrer(period)

        fun actionGlobalToCmRewardsSignIn() =
                MainNavigationDirections.actionGlobalToCmRewardsSignIn()

        fun actionGlobalToCmVpn1() = MainNavigationDirections.actionGlobalToCmVpn1()

        fun actionGlobalToCmWebshield1() =
                MainNavigationDirections.actionGlobalToCmWebshield1()

        fun actionGlobalToCmWebshield3() =
                MainNavigationDirections.actionGlobalToCmWebshield3()

        fun actionGlobalToConfirmAccount(confirmationCode: String? = null) =
                MainNavigationDirections.actionGlobalToConfirmAccount(confirmationCode)

        fun actionGlobalToDeviceWide(permissionState: Boolean = false) =
                MainNavigationDirections.actionGlobalToDeviceWide(permissionState)

        /**
         * dnsId must be given, while requestCode may be omitted and then arrives as null.
         */
        fun actionGlobalToDnsselector(
            dnsId: Long,
            requestCode: String? = null
        ) = MainNavigationDirections.actionGlobalToDnsselector(dnsId, requestCode)

        fun actionGlobalToFeedback() = MainNavigationDirections.actionGlobalToFeedback()

        fun actionGlobalToHistory(zoneId: Long) =
                MainNavigationDirections.actionGlobalToHistory(zoneId)

        /**
         * Unlike the other requestCode parameters in this class, this one has no default and does
         * not accept null.
         */
        fun actionGlobalToLogin(requestCode: String) =
                MainNavigationDirections.actionGlobalToLogin(requestCode)

        fun actionGlobalToManagePassword() =
                MainNavigationDirections.actionGlobalToManagePassword()

        fun actionGlobalToManageSync() = MainNavigationDirections.actionGlobalToManageSync()

        fun actionGlobalToMyAccount(passphraseRequest: Boolean = false) =
                MainNavigationDirections.actionGlobalToMyAccount(passphraseRequest)

        fun actionGlobalToPasswordManager() =
                MainNavigationDirections.actionGlobalToPasswordManager()

        /**
         * requestCode accepts null but has no default, so callers must pass it explicitly, even
         * when it is null; only reason can be left out.
         */
        fun actionGlobalToPin(
            action: String,
            requestCode: String?,
            reason: String? = null
        ) = MainNavigationDirections.actionGlobalToPin(action, requestCode, reason)

        fun actionGlobalToPrivacyStatistics(zoneId: Long) =
                MainNavigationDirections.actionGlobalToPrivacyStatistics(zoneId)

        fun actionGlobalToPromoCode(promoCode: String? = null) =
                MainNavigationDirections.actionGlobalToPromoCode(promoCode)

        fun actionGlobalToReferAFriend() =
                MainNavigationDirections.actionGlobalToReferAFriend()

        fun actionGlobalToRewardHistory() =
                MainNavigationDirections.actionGlobalToRewardHistory()

        fun actionGlobalToRewards() = MainNavigationDirections.actionGlobalToRewards()

        /**
         * searchengineId and zoneId are adjacent Long values, so passing them by position in the
         * wrong order compiles without error.
         */
        fun actionGlobalToSearchEngine(
            searchengineId: Long,
            zoneId: Long,
            focusAddressbar: Boolean = false
        ) = MainNavigationDirections.actionGlobalToSearchEngine(searchengineId, zoneId, focusAddressbar)

        fun actionGlobalToSecurityscan(
            zoneId: Long = -1L,
            blockedCount: Int = 0
        ) = MainNavigationDirections.actionGlobalToSecurityscan(zoneId, blockedCount)

        /**
         * As in actionGlobalToAdvancedSettings, the Int literal -1 given for tabId becomes the
         * Long -1L.
         */
        fun actionGlobalToSettings(
            zoneId: Long = -1L,
            tabId: Long = -1,
            blockedCount: Int = 0
        ) = MainNavigationDirections.actionGlobalToSettings(zoneId, tabId, blockedCount)

        fun actionGlobalToSpeeddialeditor(speedDialId: Long = -1L) =
                MainNavigationDirections.actionGlobalToSpeeddialeditor(speedDialId)

        fun actionGlobalToTabs(
            zoneId: Long,
            requestCode: String? = null
        ) = MainNavigationDirections.actionGlobalToTabs(zoneId, requestCode)

        /**
         * navSrc has no default, so every caller must supply one.
         */
        fun actionGlobalToUpsell(navSrc: Int) = MainNavigationDirections.actionGlobalToUpsell(navSrc)

        /**
         * Both arguments can be left out and then reach the delegate as null.
         */
        fun actionGlobalToVault(
            path: String? = null,
            requestCode: String? = null
        ) = MainNavigationDirections.actionGlobalToVault(path, requestCode)
    }
}
