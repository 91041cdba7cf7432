/*
 * Shows a restore-defaults row in a lazy list as an action widget with a title, a description and,
 * when showIcon is set, an icon. The row keeps no state; each tap passes the Context and Activity
 * given at construction to SettingsViewModel.resetMode.
 */
package com.torbelix.android.composables.globalsettings

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.fragments.main.settings.SettingsViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

class RestoreDefaultsItem(
    val showIcon: Boolean,
    val viewModel: SettingsViewModel,
    val context: Context,
    val activity: Activity,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            ActionWidget(
                title = stringResource(AppResources.string.settings_restore_default_browser_settings),
                iconRes = if (showIcon) AppResources.drawable.ic_restore_settings else null,
                titleColor = ASBTheme.colors.onBackground,
                description = stringResource(AppResources.string.settings_reset_settings),
                testTag = "general_restore_default",
            ) {
                // Runs on every tap, repeated taps included; nothing in this row stops a second
                // call.
                viewModel.resetMode(context, activity)
            }
        }
    }
}
