/*
 * Shows a notifications row in a lazy list as a switch and hands each tap to
 * SettingsViewModel.onNotifications with the stored Context. Unlike the other rows, it has no
 * showIcon flag and no title icon.
 */
package com.torbelix.android.composables.globalsettings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.fragments.main.settings.SettingsViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

class NotificationsItem(
    val viewModel: SettingsViewModel,
    val context: Context,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            SwitchWidget(
                checked = false,
                title = stringResource(AppResources.string.settings_notifications),
                contentDescription = stringResource(AppResources.string.settings_notifications_subtitle),
                descriptionSecondary = stringResource(AppResources.string.settings_notifications_subtitle),
                descriptionColor = ASBTheme.colors.onBackgroundSecondary,
                testTag = "general_notifications",
            ) {
                viewModel.onNotifications(context)
            }
        }
    }

}
