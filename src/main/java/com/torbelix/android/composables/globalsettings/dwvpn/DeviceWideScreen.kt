/*
 * Builds the device-wide VPN settings screen as a collapsing app bar over a lazy list with four
 * entries and two separators: a header with the main switch and chosen location, an auto-connect
 * switch, and two action rows. All state comes from four view model flows, collected with
 * lifecycle awareness so each new value recomposes the screen. The main switch, the location
 * picker, widget install and the apps list are handed to caller lambdas. Only the auto-connect
 * toggle writes back to the view model from here.
 */
package com.torbelix.android.composables.globalsettings.dwvpn

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.torbelix.android.composables.commons.SettingsHeader
import com.torbelix.android.composables.commons.SeparatorFull
import com.torbelix.android.composables.commons.SeparatorLight
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.fragments.main.settings.DeviceWideViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * Device Wide VPN Screen
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun DeviceWideScreen(
    viewModel: DeviceWideViewModel = viewModel(),
    onDwVpnSwitch: (Boolean) -> Unit,
    showLocationsList: () -> Unit,
    installAppWidget: () -> Unit,
    showApps: () -> Unit
) {
    // Read with `== true` in the header, so any value other than true shows the main switch as
    // off.
    val dwIsOn = viewModel.dwIsOnStateFlow.collectAsStateLifecycleAware()
    // Used only as the argument to viewModel.checkForFastest, whose result decides whether the
    // header is enabled.
    val fastestLocationId = viewModel.fastestLocationIdStateFlow.collectAsStateLifecycleAware()
    // May hold null; the header then formats its location label with empty strings for both city
    // and country, and passes a null country on as is.
    val locationState = viewModel.dwLocation.collectAsStateLifecycleAware()
    // Read as a plain Boolean, both for the switch state and to compute the value the switch
    // writes.
    val autoConnectDw = viewModel.dwAutoConnectStateFlow.collectAsStateLifecycleAware()

    // The screen title comes from a string resource.
    CollapsingAppBarScreen(
        title = stringResource(AppResources.string.settings_dw_vpn)
    ) {
        // Entries are emitted in this fixed order, each as its own item, so reordering the blocks
        // reorders the screen.
        LazyColumn(
            modifier = Modifier
                .background(color = ASBTheme.colors.background)
                .fillMaxSize()
        ) {
            // 1. Header
            item {
                // The same dimension, dw_header_top, sets both top and bottom padding. Switch
                // changes are forwarded unchanged to onDwVpnSwitch, and a location tap calls
                // showLocationsList.
                SettingsHeader(
                    Modifier
                        .background(color = ASBTheme.colors.background)
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(AppResources.dimen.dw_header_top),
                            bottom = dimensionResource(AppResources.dimen.dw_header_top)
                        ),
                    checked = dwIsOn.value == true,
                    descriptionOn = stringResource(AppResources.string.dw_switch_label_on),
                    descriptionOff = stringResource(AppResources.string.dw_switch_label_off),
                    location = stringResource(
                        AppResources.string.dw_spinner_item,
                        locationState.value?.city ?: "",
                        locationState.value?.countryShort ?: ""
                    ),
                    country = locationState.value?.countryShort,
                    checkedSwitchAccDescription = stringResource(AppResources.string.acc_dwvpn_on),
                    uncheckedSwitchAccDescription = stringResource(AppResources.string.acc_dwvpn_on),
                    enabled = viewModel.checkForFastest(fastestLocationId.value),
                    visible = true,
                    onSwitchCheckedChange = { onDwVpnSwitch(it) },
                    onLocationClick = showLocationsList,
                    testTag = "dw_main_switch"
                )
            }
            // 2. Separator
            item { SeparatorLight() }
            // 3. DW Automatic
            item {
                // The lambda ignores any argument and writes the negation of the last collected
                // value. For example, if the flow holds false, a tap sends true. The checked state
                // only changes once the flow emits the new value.
                SwitchWidget(
                    enabled = true,
                    title = stringResource(AppResources.string.dw_autoconnect_title),
                    description = stringResource(AppResources.string.dw_autoconnect_summary_on),
                    descriptionSecondary = stringResource(AppResources.string.dw_autoconnect_summary_off),
                    checked = autoConnectDw.value,
                    onSwitch = { viewModel.setDwAutoConnectOn(!autoConnectDw.value) },
                    testTag = "auto_connect"
                )
            }
            // 4. Separator
            item { SeparatorFull() }
            // 5. Install App Widget
            item {
                // Clicks go straight to the caller's installAppWidget, and the view model is not
                // involved.
                ActionWidget(
                    title = stringResource(AppResources.string.settings_widget_dw_install_title),
                    description = stringResource(AppResources.string.settings_widget_dw_install_summary),
                    onClick = installAppWidget,
                    testTag = "install_widget"
                )
            }
            // 6. Apps that use the VPN
            item {
                // Like the install row, this row only forwards clicks, here to showApps.
                ActionWidget(
                    title = stringResource(AppResources.string.dw_apps_title),
                    description = stringResource(AppResources.string.dw_apps_summary),
                    onClick = showApps,
                    testTag = "dw_apps"
                )
            }
        }
    }

}
