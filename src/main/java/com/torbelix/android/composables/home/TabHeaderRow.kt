/*
 * Provides the home screen's tab header row as a thin wrapper that forwards every argument to
 * TabHeaderRowDefault, renaming two of them on the way.
 */
package com.torbelix.android.composables.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.avast.android.core.account.AccountState
import com.torbelix.android.fragments.main.AccountBadgeMediator

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Adds no state or logic of its own. Account and pro status arrive both as current values and as
 * flows, and every menu and button callback passes through unchanged.
 */
@Composable
fun TabHeaderRow(
    modifier: Modifier,
    isTabsVisible: Boolean,
    tabId: Long,
    isPro: Boolean?,
    isProFlow: StateFlow<Boolean>,
    accountSharedFlow: SharedFlow<AccountState?>,
    accountState: AccountState?,
    accountBadge: AccountBadgeMediator,
    onAccountBtn: () -> Unit,
    onUpgradeBtn: () -> Unit,
    onNewTabMenu: () -> Unit,
    onBookmarksMenu: () -> Unit,
    onHistoryMenu: () -> Unit,
    onDownloadsMenu: () -> Unit,
    onSettingsMenu: () -> Unit,
    onBrowserTipsMenu: () -> Unit,
    onAntiTrackSettingsClick: () -> Unit,
    onAntiTrackStatsClick: () -> Unit,
) {
    // isTabsVisible is passed as showAtButton and tabId as menuType; all other arguments keep
    // their names.
    TabHeaderRowDefault(
        modifier = modifier,
        showAtButton = isTabsVisible,
        menuType = tabId,
        isPro = isPro,
        isProFlow = isProFlow,
        accountSharedFlow = accountSharedFlow,
        accountState = accountState,
        accountBadge =accountBadge,
        onAccountBtn = onAccountBtn,
        onUpgradeBtn = onUpgradeBtn,
        onNewTabMenu = onNewTabMenu,
        onBookmarksMenu = onBookmarksMenu,
        onHistoryMenu = onHistoryMenu,
        onDownloadsMenu = onDownloadsMenu,
        onSettingsMenu = onSettingsMenu,
        onBrowserTipsMenu = onBrowserTipsMenu,
        onAntiTrackSettingsClick = onAntiTrackSettingsClick,
        onAntiTrackStatsClick = onAntiTrackStatsClick
    )
}
