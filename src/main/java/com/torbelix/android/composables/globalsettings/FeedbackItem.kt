/*
 * Renders the leave-feedback entry of a settings list as one ActionWidget row. The click handler
 * is a FeedbackClick built from `context`, `onBlankUrl` and `onResult`. It reads the feedback URL
 * at click time and calls `onBlankUrl` for a blank value or passes any other value to `onResult`.
 */
package com.torbelix.android.composables.globalsettings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

// Settings row for leaving feedback; `context` is used on click to read the feedback URL resource.
internal class FeedbackItem(
    private val hasIcon: Boolean,
    private val context: Context,
    private val onBlankUrl: () -> Unit,
    private val onResult: (String) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A new FeedbackClick is created each time this runs.
        ActionWidget(
            title = stringResource(AppResources.string.settings_leave_feedback),
            iconRes = if (hasIcon) AppResources.drawable.ic_help_outline else null,
            titleColor = ASBTheme.colors.onBackground,
            trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
            trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
            testTag = "about_feedback",
            onClick = FeedbackClick(context, onBlankUrl, onResult),
        )
    }
}
