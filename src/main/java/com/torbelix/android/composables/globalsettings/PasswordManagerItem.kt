/*
 * Shows a password-manager row in a lazy list as an action widget with a trailing chevron and an
 * optional leading icon, and forwards taps to the caller's onClick. Calling the instance with a
 * LazyItemScope runs pasdMgrActionWidget inside that scope.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

class PasswordManagerItem(
    val showIcon: Boolean,
    val onClick: () -> Unit,
) {

    @Composable
    private fun pasdMgrActionWidget() {
        ActionWidget(
            title = stringResource(AppResources.string.pass_manager),
            iconRes = if (showIcon) AppResources.drawable.ic_password_manager else null,
            titleColor = ASBTheme.colors.onBackground,
            trailingIconRes = AppResources.drawable.ic_mode_settings_chevron_right,
            trailingIconTint = ASBTheme.colors.onBackgroundSecondary,
            testTag = "general_password_manager",
        ) {
            onClick()
        }
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            pasdMgrActionWidget()
        }
    }
}
