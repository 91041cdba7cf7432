/*
 * Shows the automatic lock timeout choices under a collapsing app bar. It collects two view model
 * flows in a lifecycle-aware way: the selected timeout index and whether the default is in use.
 * Each entry of the lock_timeouts string array becomes one row, and the row whose position equals
 * the stored timeout gets an accent check icon. Tapping a row first sends its index to the view
 * model, then records an analytics event.
 */
package com.torbelix.android.composables.globalsettings.browserlock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.settings.pin.PinViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.lockOptionsType
import com.torbelix.android.utils.collectAsStateLifecycleAware

/********************************** Screen **********************************/

@ExperimentalMaterialApi
@Composable
fun LockOptionsScreen(
    model: PinViewModel = viewModel()
) {
    /* **************************** Lifecycle observers **************************** */
    val lockTimeout by collectAsStateLifecycleAware(model.lockTimeoutStateFlow)
    // Used only in the click handler, where true is reported as "OFF" and false as "ON".
    val isDefault by collectAsStateLifecycleAware(model.isDefaultStateFlow)

    /***************************** Screen *****************************/

    CollapsingAppBarScreen(
        title = stringResource(R.string.set_pin_lock_options),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll( rememberScrollState())
                    .testTag("main_column"),
                verticalArrangement = Arrangement.Top
            ) {
                // Header
                GlobalHeader(
                    modifier = Modifier.testTag("header"),
                    resString = R.string.set_pin_automatic_lock,
                    textStyle = lockOptionsType.caption,
                    paddingTop = dimensionResource(id = R.dimen.lock_options_header_padding_vertical),
                    paddingBottom = dimensionResource(id = R.dimen.lock_options_header_padding_vertical),
                )

                // The stored timeout is a position in this array, so the view model's indices must
                // follow the array order; for example, tapping the third entry sends 2, and only a
                // stored 2 checks that row.
                val options = stringArrayResource(id = R.array.lock_timeouts)
                // When lockTimeout is null or matches no index, no row shows the check icon.
                options.forEachIndexed { index, option ->
                    val icon = if (lockTimeout != null && index == lockTimeout) R.drawable.ic_check else null

                    // The test tag is built from the label by replacing spaces with underscores
                    // and lowercasing it, so "5 Minutes" becomes "option_5_minutes". Two labels
                    // that differ only in case or spacing would produce the same tag.
                    ActionWidget(
                        title = option,
                        testTag = "option_${option.replace(" ", "_").lowercase()}",
                        trailingIconRes = icon,
                        trailingIconTint = ASBTheme.colors.accent,
                        onClick = {
                            model.onLockOptionSelected(index)
                            model.trackUI(TrackedScreen.LockOptions, "set_pin_timeout", if(!isDefault) "ON" else "OFF")
                        }
                    )
                }
            }
        }
    )
}
