/*
 * Draws the web shield switch row; its checked position mirrors webShieldState, and each toggle
 * goes through WebShieldClick to SettingsViewModel.setWebShieldOn, so the switch moves only once
 * that state is updated.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.fragments.main.settings.SettingsViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
internal fun WebShieldItem(
    showIcon: Boolean,
    webShieldState: State<Boolean>,
    viewModel: SettingsViewModel,
) =
    SwitchWidget(
        testTag = "security_web_shield",
        title = stringResource(id = R.string.settings_web_shield),
        descriptionSecondary = stringResource(id = R.string.settings_ws_off),
        description = stringResource(
            id = R.string.settings_browsing_protection_subtitle
        ),
        descriptionColor = ASBTheme.colors.onBackgroundSecondary,
        titleIcon = when(showIcon) {
            true -> R.drawable.ic_scan_webshield
            false -> null
        },
        titleIconTint = ASBTheme.colors.onBackground,
        onSwitch = WebShieldClick(webShieldState, viewModel),
        checked = webShieldState.value
    )
