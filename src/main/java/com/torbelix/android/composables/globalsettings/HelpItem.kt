/*
 * Renders the help entry of a settings list as one ActionWidget row. Its click handler is a
 * HelpCenterClick, which asks BrandedInitializer for the help center URL at click time. It passes
 * whatever comes back straight to `onResult`.
 */
package com.torbelix.android.composables.globalsettings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

// Settings row for help; `context` is needed to resolve the help URL on click.
internal class HelpItem(
    private val hasIcon: Boolean,
    private val onResult: (String) -> Unit,
    private val context: Context,
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Uses the same help icon as the feedback row. Only the title, test tag and click handler
     * differ.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ActionWidget(
            title = stringResource(AppResources.string.settings_help),
            iconRes = if (hasIcon) AppResources.drawable.ic_help_outline else null,
            titleColor = ASBTheme.colors.onBackground,
            trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
            trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
            testTag = "about_help",
            onClick = HelpCenterClick(context, onResult),
        )
    }
}
