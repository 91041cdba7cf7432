/*
 * Shows the reset-browser row; clicking it does not reset anything directly but only sets
 * resetState to true, and nothing here sets it back to false.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
internal fun ResetBrowserItem(resetState: MutableState<Boolean>, showIcon: Boolean) =
    ActionWidget(
        testTag = "about_reset_browser",
        title = stringResource(R.string.reset_title),
        iconRes = when (showIcon) {
            true -> R.drawable.ic_reset_browser
            false -> null
        },
        iconTint = ASBTheme.colors.onBackground,
        trailingIconRes = R.drawable.ic_mode_settings_chevron_right,
        onClick = { resetState.value = true }
    )
