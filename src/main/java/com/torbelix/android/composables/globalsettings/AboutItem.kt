/*
 * Renders the about entry of a settings list as one ActionWidget row. The class is itself a
 * composable function of a LazyItemScope, so an instance can be given to a lazy list as item
 * content; the scope argument is not used. Clicks go to `onClick` unchanged.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

// Settings row for the about screen; the leading icon is shown only when `hasIcon` is set.
internal class AboutItem(
    private val hasIcon: Boolean,
    private val onClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    /**
     * The title string and theme colors are read during composition, so they follow the current
     * locale and theme.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The chevron, its tint and the test tag are fixed.
        ActionWidget(
            title = stringResource(AppResources.string.settings_about),
            iconRes = if (hasIcon) AppResources.drawable.ic_info_outline else null,
            titleColor = ASBTheme.colors.onBackground,
            trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
            trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
            testTag = "about_about_browser",
            onClick = onClick,
        )
    }
}
