/*
 * Shows a set-as-default-browser switch row in a lazy list, drawn from a State the caller holds,
 * and passes taps back through the onClick callback. Rendering goes from invoke to
 * setAsDefaultWidget to SwitchWidget.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

class DefaultBrowserItem(
    val showIcon: Boolean,
    val onClick: () -> Unit,
    val checkedState: State<Boolean>,
) {
    @Composable
    private fun setAsDefaultWidget() {
        SwitchWidget(
            checked = checkedState.value,
            titleIcon = if (showIcon) AppResources.drawable.ic_check else null,
            titleColor = ASBTheme.colors.onBackground,
            title = stringResource(AppResources.string.bm_set_as_default_browser),
            testTag = "general_set_as_default_browser",
        ) {
            onClick()
        }
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            setAsDefaultWidget()
        }
    }
}
