/*
 * Builds the browser's top address bar as a full-width, fixed-height ConstraintLayout, with the
 * AddressBar filling the space to the left of a Row of action buttons. The isFocused flag drives
 * the layout. While the bar is focused, the action buttons animate out and the bar gains an end
 * margin. The URL and title flows are passed to AddressBar, and the status flow is collected here
 * to show or hide stats. Most callbacks are forwarded unchanged to the child composables. The
 * file-level Suppress allows deprecated APIs such as LocalRippleTheme to compile.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons.addressbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.commons.AtButton
import com.torbelix.android.composables.commons.BrowserMenuDropdown
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Parameters with no default must be supplied by every caller. The flow parameters fall back to
 * new state flows holding null or false, so the stats entry stays hidden unless a status flow is
 * passed in.
 */
@Composable
fun AddressBarHeader(
    modifier: Modifier = Modifier,
    urlFlow: StateFlow<Int?> = MutableStateFlow(null),
    titleFlow: StateFlow<Int?> = MutableStateFlow(null),
    statusFlow: StateFlow<Boolean> = MutableStateFlow(false),
    isCompact: Boolean = false,
    isTablet: Boolean = false,
    tint: Long = 0,
    isCollapsed: Boolean = true,
    isSecondary: Boolean = false,
    title: String = "",
    badgeCount: Long? = null,
    isLoading: Boolean,
    menuMode: Long,
    addressBarValue: TextFieldValue,
    isFocused: Boolean,
    isWide: Boolean,
    onAddressBarScanQr: () -> Unit,
    onAddressBarMicrophone: () -> Unit,
    onNewTabMenu: () -> Unit,
    onBookmarksMenu: () -> Unit,
    onHistoryMenu: () -> Unit,
    onDownloadsMenu: () -> Unit,
    onSettingsMenu: () -> Unit,
    onBrowserTipsMenu: () -> Unit,
    onAtSettings: () -> Unit,
    onAtStats: () -> Unit,
    onAddressBarValueChanged: (TextFieldValue) -> Unit,
    onAddressBarFocusChanged: (Boolean) -> Unit,
    onSearch: (input: String, searchIn: String?) -> Unit,
    onCustomizeMenu: () -> Unit = { },
    onAboutMenu: () -> Unit = { },
    onSyncMenu: () -> Unit = { },
    onAppearanceMenu: () -> Unit = { },
    onPrivacyMenu: (Boolean) -> Unit = { },
    onBackupMenu: () -> Unit = { },
    onExtensionsMenu: () -> Unit = { },
    onReadingListMenu: () -> Unit = { },
    onPrintMenu: () -> Unit = { },
) {
    // Providing the ripple theme here applies it to every clickable descendant, both the address
    // bar and the action buttons.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.addressbar_height))
                .background(ASBTheme.colors.surface)
        ) {
            // The two references are linked to each other below, so the bar's right edge always
            // follows the actions row's left edge.
            val (addressBar, actions) = createRefs()
            // Arguments are passed by position, so their order must match AddressBar's parameter
            // order. Several neighbours share a type, such as the () -> Unit callbacks and the
            // flows, so a swap would still compile but wire the wrong handler. The end margin is
            // applied only when focused, because the actions row is then empty and the bar would
            // otherwise reach the right edge.
            AddressBar(
                Modifier
                    .height(dimensionResource(R.dimen.addressbar_editor_height_home))
                    .padding(
                        start = dimensionResource(R.dimen.addressbar_vmargin),
                        end = if (isFocused) dimensionResource(R.dimen.addressbar_vmargin) else 0.dp
                    )
                    .constrainAs(addressBar) {
                        start.linkTo(parent.start)
                        end.linkTo(actions.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The width is the span from the parent's start to the actions' start. The
                        // bar therefore widens or narrows as the action buttons shrink or expand
                        // during their animations.
                        width = Dimension.fillToConstraints
                    },
                urlFlow,
                titleFlow,
                menuMode,
                addressBarValue,
                isFocused,
                isWide,
                title,
                isCollapsed,
                badgeCount,
                onAddressBarScanQr,
                onAddressBarMicrophone,
                onSearch,
                onAddressBarValueChanged,
                onAddressBarFocusChanged,
                onAboutMenu,
                onExtensionsMenu,
                onCustomizeMenu,
            )
            Row(
                modifier = Modifier
                    .constrainAs(actions) {
                        // The row keeps its wrapped width and is centred vertically, just like the
                        // address bar.
                        start.linkTo(addressBar.end)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shown only while the bar is unfocused and a load is in progress. For example, if
                // isLoading is true and isFocused is false, the button appears over 100 ms;
                // focusing the bar removes it again.
                AnimatedVisibility(
                    visible = !isFocused && isLoading,
                    enter = expandHorizontally(expandFrom = Alignment.End)
                            + fadeIn(animationSpec = tween(durationMillis = 100)),
                    exit = shrinkHorizontally(shrinkTowards = Alignment.End)
                            + fadeOut(animationSpec = tween(durationMillis = 100))
                ) {
                    // The click target depends on isCollapsed at click time: true calls
                    // onAtSettings, and false calls onPrintMenu.
                    AtButton(
                        onClick = { if (isCollapsed) onAtSettings() else onPrintMenu() }
                    )
                }
                // The menu is visible whenever the bar is unfocused, regardless of loading, so it
                // stays as the rightmost item after the loading button hides.
                AnimatedVisibility(
                    visible = !isFocused,
                    enter = expandHorizontally(expandFrom = Alignment.End)
                            + fadeIn(animationSpec = tween(durationMillis = 100)),
                    exit = shrinkHorizontally(shrinkTowards = Alignment.End)
                            + fadeOut(animationSpec = tween(durationMillis = 100))
                ) {
                    // The status is collected inside the animated content, so collection runs only
                    // while the menu is composed. Each new status value recomposes the dropdown,
                    // which toggles the anti-tracking stats entry.
                    val isAtOn = statusFlow.collectAsStateLifecycleAware()
                    // The home variant is used only when menuMode is exactly 2.
                    BrowserMenuDropdown(
                        showPageActions = false,
                        isRegularTab = menuMode != 2L,
                        showAntiTrackStats = isAtOn.value,
                        onNewTabMenu = onNewTabMenu,
                        onBookmarksMenu = onBookmarksMenu,
                        onHistoryMenu = onHistoryMenu,
                        onDownloadsMenu = onDownloadsMenu,
                        onSettingsMenu = onSettingsMenu,
                        onBrowserTipsMenu = onBrowserTipsMenu,
                        onAntiTrackStatsMenu = onAtStats,
                    )
                }
            }
        }
    }
}
