/*
 * Shows a circular icon button that opens a dropdown of browser actions, with the open or closed
 * state kept in one remembered boolean. Tapping the button sets that state to true. The menu's
 * dismiss request sets it back to false, and so does the scope's closeMenu, which the menu content
 * receives as its receiver. The default content chooses which items appear from the
 * showPageActions, isRegularTab and showAntiTrackStats flags. Each item forwards its tap to the
 * matching callback parameter.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource

import com.torbelix.android.composables.menu.BrowserMenuItem
import com.torbelix.android.repo.entities.zone.model.ZoneSecurityPreset
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme

/**
 * The default content lambda reads the earlier parameters, so its items follow the flags and
 * callbacks given to the same call. The bookmark, find-in-page, user-agent and home screen
 * callbacks default to no-ops, so callers that never set showPageActions can leave them out.
 */
@ExperimentalMaterialApi
@Composable
fun BrowserMenuDropdown(
    modifier: Modifier = Modifier,
    showPageActions: Boolean,
    isRegularTab: Boolean,
    showAntiTrackStats: Boolean,
    isBookmarked: Boolean = false,
    isMobileUserAgent: Boolean = false,
    onNewTabMenu: () -> Unit,
    onBookmarksMenu: () -> Unit,
    onAddShortcutMenu: () -> Unit = {},
    onHistoryMenu: () -> Unit,
    onDownloadsMenu: () -> Unit,
    onSettingsMenu: () -> Unit,
    onBrowserTipsMenu: () -> Unit,
    onAntiTrackStatsMenu: () -> Unit,
    onToggleBookmarkMenu: () -> Unit = {},
    onFindInPageMenu: () -> Unit = {},
    onUserAgentChange: (isMobile: Boolean) -> Unit = {},
    onAddToHomescreenMenu: () -> Unit = {},
    content: @Composable DropDownMenuScope.() -> Unit = {
        BrowserMenuItem(
            icon = if (isRegularTab) AppResources.drawable.ic_add else ZoneSecurityPreset.SECURE_PRIVATE.presetIcon,
            textRes = if (isRegularTab) AppResources.string.bm_newtab else AppResources.string.bm_newtab_secureprivate,
            onClick = onNewTabMenu
        )
        Divider(
            color = ASBTheme.colors.onSurfaceDisabled
        )
        if (showPageActions) {
            // The same onToggleBookmarkMenu runs whether the page is bookmarked or not, so the
            // caller decides between adding and deleting. Only the icon and label switch on
            // isBookmarked.
            BrowserMenuItem(
                icon = if (isBookmarked) AppResources.drawable.ic_bookmarked else AppResources.drawable.ic_bookmark_add,
                textRes = if (isBookmarked) AppResources.string.bookmarks_delete_bookmark else AppResources.string.bookmarks_add_bookmark,
                onClick = onToggleBookmarkMenu,
                tag = "browser_menu_add_delete_bookmark"
            )
        }
        BrowserMenuItem(
            icon = AppResources.drawable.ic_bookmarks,
            textRes = AppResources.string.bm_bookmarks,
            onClick = onBookmarksMenu,
            tag = "browser_menu_bookmarks"
        )
        if (showPageActions)
            BrowserMenuItem(
                icon = AppResources.drawable.ic_add,
                textRes = AppResources.string.add_shortcut,
                blueText = true,
                onClick = onAddShortcutMenu
            )
        if (isRegularTab)
            BrowserMenuItem(
                icon = AppResources.drawable.ic_history,
                textRes = AppResources.string.bm_history,
                onClick = onHistoryMenu
            )
        BrowserMenuItem(
            icon = AppResources.drawable.ic_download,
            textRes = AppResources.string.bm_media_vault,
            onClick = onDownloadsMenu
        )
        Divider(
            color = ASBTheme.colors.onSurfaceDisabled
        )
        BrowserMenuItem(
            icon = AppResources.drawable.ic_settings,
            textRes = AppResources.string.bm_settings,
            onClick = onSettingsMenu,
            tag = "browser_menu_settings"
        )
        if (showPageActions) {
            // This divider sits inside the showPageActions block, so it only appears with the page
            // actions it separates from Settings.
            Divider(
                color = ASBTheme.colors.onSurfaceDisabled
            )
            // Find in page is shown only when page actions are enabled.
            BrowserMenuItem(
                icon = AppResources.drawable.ic_find_in_page,
                textRes = AppResources.string.bm_findinpage,
                blueText = true,
                onClick = onFindInPageMenu
            )
            // The label shows the current agent, and a tap asks for the opposite. For example,
            // with isMobileUserAgent true the item shows the smartphone icon and mobile label, and
            // a tap calls onUserAgentChange(false).
            BrowserMenuItem(
                icon = if (isMobileUserAgent) AppResources.drawable.ic_smartphone else AppResources.drawable.ic_desktop,
                textRes = if (isMobileUserAgent) AppResources.string.bm_toggleuseragent_mobile else AppResources.string.bm_toggleuseragent_desktop,
                blueText = true,
                onClick = {
                    onUserAgentChange(!isMobileUserAgent)
                }
            )
        }

        if (showPageActions) {
            // A second showPageActions block gives the home screen item its own divider, apart
            // from the find and user-agent group.
            Divider(
                color = ASBTheme.colors.onSurfaceDisabled
            )
            BrowserMenuItem(
                icon = AppResources.drawable.ic_pin_to_homescreen,
                textRes = AppResources.string.btn_addtohomescreen,
                blueText = true,
                onClick = onAddToHomescreenMenu
            )
        }
        AnimatedVisibility(visible = showAntiTrackStats, enter = fadeIn(), exit = fadeOut()) {
            // The divider and the stats item fade in and out together whenever showAntiTrackStats
            // changes.
            Divider(
                color = ASBTheme.colors.onSurfaceDisabled
            )
            BrowserMenuItem(
                icon = AppResources.drawable.ic_at_stats,
                textRes = AppResources.string.at_stats,
                blueText = true,
                onClick = onAntiTrackStatsMenu
            )
        }
    }
) {
    // Remembering the state keeps the menu open or closed across recompositions. It starts closed.
    val menuVisible = remember {
        mutableStateOf(false)
    }
    // Scope handed to the menu content so items can close the dropdown
    val menuScope = remember {
        // The scope object is created once and captures the remembered state, so closeMenu always
        // acts on this dropdown's visibility.
        object : DropDownMenuScope {
            override fun closeMenu() {
                menuVisible.value = false
            }
        }
    }
    // Turning off minimum touch target enforcement stops Material from padding the IconButton past
    // the Box size. The green ripple theme applies to everything inside this block.
    CompositionLocalProvider(
        LocalRippleTheme provides GreenRippleTheme,
        LocalMinimumTouchTargetEnforcement provides false
    ) {
        // The Box is clipped to a circle at the icon_size_med dimension, which bounds the button's
        // visible area.
        Box(
            modifier = modifier
                .clip(CircleShape)
                .size(dimensionResource(id = AppResources.dimen.icon_size_med))
        ) {
            // The ripple is unbounded and its radius comes from homepage_outer_box, so it can
            // spread beyond the circular clip size. A tap only opens the menu.
            IconButton(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .indication(
                        interactionSource = MutableInteractionSource(),
                        indication =
                        rememberRipple(
                            bounded = false,
                            radius = dimensionResource(id = AppResources.dimen.homepage_outer_box)
                        )
                    ),
                onClick = { menuVisible.value = true },
                content = {
                }
            )

            // A tap outside the menu or a back press triggers onDismissRequest, which closes the
            // menu through the same shared state.
            DropdownMenu(
                expanded = menuVisible.value,
                onDismissRequest = { menuVisible.value = false },
                modifier = Modifier.background(ASBTheme.colors.surface)
            ) {
                // Running content with menuScope as receiver lets any item call closeMenu to hide
                // the dropdown.
                content.invoke(menuScope)
            }
        }
    }
}
