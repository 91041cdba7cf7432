/*
 * Shows a dark-mode switch row inside a lazy list, titled and subtitled from string resources,
 * with an icon only when showIcon is set. Callers build it with a DayNightViewModel and call the
 * instance as a function from a lazy item block, passing that block's scope.
 */
package com.torbelix.android.composables.globalsettings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.DayNightViewModel

class DarkModeItem(
    val showIcon: Boolean,
    val viewModel: DayNightViewModel,
    val context: Context,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // The switch position comes from isNightMode at composition. Nothing local
            // holds the toggle, so the view model is the single source.
            SwitchWidget(
                title = stringResource(AppResources.string.dark_mode),
                description = stringResource(AppResources.string.dark_mode_subtitle),
                descriptionSecondary = stringResource(AppResources.string.dark_mode_subtitle),
                contentDescription = stringResource(AppResources.string.dark_mode_subtitle),
                titleIcon = if (showIcon) AppResources.drawable.ic_appearance else null,
                titleColor = ASBTheme.colors.onBackground,
                checked = viewModel.isNightMode,
                testTag = "general_dark_mode",
            ) {
                // Taps only ask the view model to flip the mode; the switch moves when a later
                // composition reads a changed isNightMode.
                viewModel.toggleNightMode()
            }
        }
    }

}
