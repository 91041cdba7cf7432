/*
 * Renders the app widgets entry of a settings list as one ActionWidget row. An instance serves
 * directly as composable item content for a lazy list and ignores the LazyItemScope it receives.
 * `onClick` is passed through as is.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

// Settings row for the app widgets; the leading icon is shown only when `hasIcon` is set.
internal class AppWidgetsItem(
    private val hasIcon: Boolean,
    private val onClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Resources and colors are resolved inside composition on each call.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Everything except the leading icon is fixed, including the test tag used to find the
        // row.
        ActionWidget(
            title = stringResource(AppResources.string.settings_app_widgets),
            iconRes = if (hasIcon) AppResources.drawable.ic_widgets else null,
            titleColor = ASBTheme.colors.onBackground,
            trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
            trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
            testTag = "general_widgets",
            onClick = onClick,
        )
    }
}
