/*
 * Draws the security-scanner settings row as a clickable ActionWidget that forwards taps straight
 * to onClick, with no state of its own.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
internal fun SecurityScanItem(showIcon: Boolean, onClick: () -> Unit) = ActionWidget(
    testTag = "security_security_scanner",
    title = stringResource(R.string.settings_security_scan),
    iconRes = when (showIcon) {
        true -> R.drawable.ic_security_scan
        false -> null
    },
    iconTint = ASBTheme.colors.onBackground,
    trailingIconRes = R.drawable.ic_mode_settings_chevron_right,
    trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
    onClick = onClick
)
