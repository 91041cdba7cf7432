/*
 * Shows a search-suggestions switch row in a lazy list from a nullable State that the caller owns,
 * and writes changes through SettingsViewModel.setSearchSuggestionsOn. invoke runs
 * searchSuggestionsSwitchWidget in the given scope.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.fragments.main.settings.SettingsViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

class SearchSuggestionsItem(
    val showIcon: Boolean,
    val checkedState: State<Boolean?>,
    val viewModel: SettingsViewModel,
) {

    @Composable
    private fun searchSuggestionsSwitchWidget() {
        // The item never writes checkedState itself, so the switch shows the new value only once
        // the caller's State reflects what the view model stored.
        SwitchWidget(
            title = stringResource(AppResources.string.zs_text_seach_suggestions),
            titleIcon = if (showIcon) AppResources.drawable.ic_search_suggestions else null,
            checked = checkedState.value == true,
            titleColor = ASBTheme.colors.onBackground,
            testTag = "general_search_suggestions",
        ) {
            // A null value is treated as off here too, as it is shown.
            // The tap stores the inverse of the current value.
            viewModel.setSearchSuggestionsOn(checkedState.value != true)
        }
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            searchSuggestionsSwitchWidget()
        }
    }
}
