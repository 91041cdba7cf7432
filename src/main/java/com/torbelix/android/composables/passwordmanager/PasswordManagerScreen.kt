/*
 * Renders the password manager list screen from the state flows of PasswordManagerViewModel, and
 * sends user input back to it through property setters and callbacks. Four flows are collected as
 * Compose state, and a derived filtered list is built from the saved forms and the search text.
 * The top bar writes the search text and search mode back to the model, and the recomposed screen
 * reads them again. While not searching, a save-passwords switch and a header sit above the rows.
 * Selecting a row stores the form on the model before the navigation callback runs.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.composables.commons.topappbar.AppBarWithSearchAndMenu
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.passwordManagerType
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * Navigation is left to the caller through the two lambdas; the model defaults to the one that
 * viewModel() returns for the current owner.
 */
@Composable
@ExperimentalComposeUiApi
@ExperimentalMaterialApi
fun PasswordManagerScreen(
    model: PasswordManagerViewModel = viewModel(),
    navigateToPasswordFormSelected: () -> Unit,
    popBackStack: () -> Unit
) {

    // Collect view state
    val input by model.searchInputStateFlow.collectAsStateLifecycleAware()
    // Search mode drives three things: the app bar's search state, whether the switch and header
    // are shown, and the top padding of the empty-list text.
    val shouldSearch by model.shouldSearchStateFlow.collectAsStateLifecycleAware()
    // This is a nullable Boolean, so the switch has to treat null as a separate case from true and
    // false.
    val passManagerOn by model.passManagerOnStateFlow.collectAsStateLifecycleAware()
    val passwordFormList by model.passwordFormsListStateFlow.collectAsStateLifecycleAware()
    // Reading both delegated states inside derivedStateOf makes the filter run again whenever the
    // list or the search text changes, and readers recompose only when its result changes.
    val filteredPasswordFormList by remember { derivedStateOf { model.filterPasswordsList(passwordFormList, input) } }

    // With a null LocalElevationOverlay, Material surfaces inside this tree get no elevation tint
    // in dark theme.
    CompositionLocalProvider(LocalElevationOverlay provides null) {
        // The search field's value is rebuilt from the model's string on every recomposition, with
        // the selection placed at its end. For example, input "abc" gives TextRange(3), so the
        // cursor stays after the last character as the user types.
        CollapsingAppBarScreen(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                AppBarWithSearchAndMenu(
                    titleId = AppResources.string.pass_manager_passwords,
                    placeholderId = AppResources.string.pass_manager_search,
                    searchInput = TextFieldValue(input, TextRange(input.length)),
                    searchActive = shouldSearch,
                    onNavigationBack = popBackStack,
                    updateSearchForInputValue = { model.shouldSearch = it },
                    onSearchInputValueChanged = { model.searchInput = it.text }
                )
            },
            content = {

                LazyColumn(modifier = Modifier.fillMaxSize()) {

                    // The switch and header are one list item, so they scroll with the rows
                    // instead of staying pinned.
                    item {
                        // The block collapses and expands over 150 ms when search mode toggles,
                        // which hides the switch and header during a search.
                        AnimatedVisibility(
                            visible = !shouldSearch,
                            enter = expandVertically(animationSpec = tween(durationMillis = 150)),
                            exit = shrinkVertically(animationSpec = tween(durationMillis = 150))
                        ) {
                            Column(verticalArrangement = Arrangement.Top) {

                                // A null state shows as unchecked, and taps are ignored until a
                                // value arrives. Otherwise the negated value is sent, so true
                                // becomes false. The !! is needed because a delegated local
                                // property cannot be smart cast after the null check.
                                SwitchWidget(
                                    paddingStart = dimensionResource(AppResources.dimen.pass_manager_large_hpadding),
                                    paddingEnd = dimensionResource(AppResources.dimen.pass_manager_large_hpadding),
                                    paddingTitleIcon = dimensionResource(AppResources.dimen.pass_manager_hpadding),
                                    enabled = true,
                                    checked = passManagerOn == true,
                                    title = stringResource(AppResources.string.pass_manager_save_action),
                                    testTag = "save_passwords_switch",
                                    onSwitch = { if (passManagerOn != null) model.onPassManagerOnStateChanged(!passManagerOn!!) }
                                )

                                GlobalHeader(
                                    modifier = Modifier.testTag("passwords_header"),
                                    resString = AppResources.string.pass_manager_passwords_saved_header,
                                    textStyle = passwordManagerType.subtitle1,
                                    textColor = ASBTheme.colors.onBackgroundSecondary,
                                    paddingTop = dimensionResource(AppResources.dimen.pass_manager_padding_small),
                                    paddingStart = dimensionResource(AppResources.dimen.pass_manager_hpadding),
                                    paddingEnd = dimensionResource(AppResources.dimen.pass_manager_hpadding)
                                )
                            }
                        }
                    }

                    // The check uses the filtered list, so the same description appears both when
                    // nothing is saved and when a search matches nothing.
                    if (filteredPasswordFormList.isEmpty()) {
                        item {
                            Text(
                                text = stringResource(AppResources.string.pass_manager_passwords_descr),

                                // IF list is empty pad-TOP:
                                //  +> on   SEARCH -> with   @dimen/pass_manager_item_vpadding
                                //  +> on NO SEARCH -> without @dimen/pass_manager_item_vpadding
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(AppResources.dimen.pass_manager_hpadding),
                                        top = if (shouldSearch) dimensionResource(AppResources.dimen.pass_manager_item_vpadding) else dimensionResource(
                                            AppResources.dimen.pass_manager_no_padding
                                        ),
                                        end = dimensionResource(AppResources.dimen.pass_manager_hpadding)
                                    )
                                    .testTag("empty_list"),
                                color = ASBTheme.colors.onBackgroundSecondary,
                                style = passwordManagerType.body2
                            )
                        }

                    } else {

                        // The model's passwordForm is set before navigateToPasswordFormSelected
                        // runs, so the chosen form is already on the model when navigation starts.
                        items(items = filteredPasswordFormList) {
                            PasswordManagerListItem(
                                item = it,
                                onClick = { passForm ->
                                    model.passwordForm = passForm
                                    navigateToPasswordFormSelected()
                                }
                            )
                        }
                    }
                }
            }
        )
    }
}
