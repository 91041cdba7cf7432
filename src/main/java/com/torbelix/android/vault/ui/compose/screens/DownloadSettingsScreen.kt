package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vault.ui.viewmodel.DownloadManagerViewModel

/**
 * Composable screen for configuring download manager settings.
 *
 * Renders a [Scaffold] with a [TopAppBar] and a [Column] containing:
 * - An [ActionWidget] for selecting default download paths.
 * - A [SwitchWidget] for toggling auto-reconnect.
 *
 * The auto-reconnect toggle reflects the [DownloadManagerViewModel]'s state, collected
 * in a lifecycle-aware way.
 *
 * @param onBackPressed Callback invoked when the navigation (back) button is pressed.
 * @param onDownloadPaths Callback invoked when the download paths action widget is pressed.
 * @param model The [DownloadManagerViewModel] providing download settings state and actions.
 */
@Composable
fun DownloadSettingsScreen(
    onBackPressed: () -> Unit,
    onDownloadPaths: () -> Unit,
    model: DownloadManagerViewModel = viewModel()
) {
    // Read once per composition; later emissions from the model recompose this screen. The value
    // is nullable, as the fallback on the switch shows.
    val dsAutoReconnect = model.autoReconnect.collectAsStateLifecycleAware()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(id = AppResources.string.ds_title)) },
                navigationIcon = { TopBarNavigationIcon(onBackPressed) },
                backgroundColor = ASBTheme.colors.surface,
                contentColor = ASBTheme.colors.onSurface
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .background(color = ASBTheme.colors.background),
                verticalArrangement = Arrangement.Top
            ) {
                // The trailing lambda is the click handler for the whole row.
                ActionWidget(
                    title = stringResource(id = AppResources.string.ds_default_download_paths),
                    titleColor = ASBTheme.colors.onBackground,
                    description = stringResource(id = AppResources.string.ds_default_download_paths_summary),
                    trailingIconTint = ASBTheme.colors.onBackground
                ) {
                    // The model is asked to update the download paths before the caller's callback
                    // runs, both within the same click.
                    model.updateDownloadPaths()
                    onDownloadPaths()
                }

                // A null auto-reconnect value is shown as off, so the switch renders before the
                // model has a value. Each tap writes the inverse of the value last collected
                // rather than flipping the switch locally, so what the switch shows always follows
                // the model's state.
                SwitchWidget(
                    checked = dsAutoReconnect.value ?: false,
                    title = stringResource(id = AppResources.string.ds_auto_reconnect),
                    titleColor = ASBTheme.colors.onBackground,
                    description = stringResource(id = AppResources.string.ds_auto_reconnect_on),
                    descriptionSecondary = stringResource(id = AppResources.string.ds_auto_reconnect_on),
                    descriptionColor = ASBTheme.colors.onBackground,
                    onSwitch = {
                        model.setAutoReconnect(!(dsAutoReconnect.value ?: false))
                    }
                )
            }
        }
    )
}
