/*
 * Shows an overflow icon button that opens a dropdown of menu items. A single remembered flag
 * decides whether the menu is open: tapping the button sets it, and both dismissal and the scope's
 * closeMenu clear it. The caller may supply the items as a lambda that receives a
 * DropDownMenuScope. By default there is a new-tab entry and a close-all entry, which is shown at
 * half opacity and disabled when enabled is false.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.composables.commons.DropDownMenuScope
import com.torbelix.android.composables.menu.BrowserMenuItem
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * The default extraItems lambda can use onNewTab, enabled and onCloseAllTab because Kotlin allows
 * a default value to refer to parameters declared before it.
 */
@Composable
fun TabZoneMenu(
    modifier: Modifier,
    onNewTab: () -> Unit,
    enabled: Boolean,
    onCloseAllTab: () -> Unit,
    extraItems: @Composable DropDownMenuScope.() -> Unit = {
        BrowserMenuItem(modifier = Modifier.testTag("tabzone_menu_new_tab"),
            textRes = R.string.tabs_popup_new_tab,
            onClick = onNewTab)
        BrowserMenuItem(modifier = Modifier
            .alpha(if (enabled) 1f else 0.5f)
            .testTag("tabzone_menu_close_all"),
            textRes = R.string.tabs_popup_close_all_tabs,
            closeOnClick = true,
            onClick = onCloseAllTab,
            enabled = enabled)
    }
) {
    var expanded by remember { mutableStateOf(false) }
    // Remembered without keys, so one scope object survives recompositions; its closeMenu writes
    // the same state as the dismiss handler, letting items such as close-all shut the menu.
    val dropDownMenuScope = remember {
        object : DropDownMenuScope {
            override fun closeMenu() {
                expanded = false
            }
        }
    }
    Box(
        modifier = modifier.padding(end = dimensionResource(R.dimen.tab_zone_menu_end_padding))
    ) {
        IconButton(
            onClick = { expanded = true },
            modifier = Modifier.align(Alignment.Center)
        ) {
            tabZoneMenuIcon()
        }
        // The items lambda runs with that scope as receiver, so each item can call closeMenu.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(ASBTheme.colors.surface)
        ) { extraItems(dropDownMenuScope) }
    }
}

/** The menu button's icon, tinted to follow the theme; the edit string is its spoken label. */
private val tabZoneMenuIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_more),
        contentDescription = stringResource(id = R.string.edit),
        tint = ASBTheme.colors.onSurface
    )
}
