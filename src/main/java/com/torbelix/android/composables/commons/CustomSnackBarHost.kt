/*
 * Shows each snackbar posted to the given host state as a themed Material snackbar: a padded
 * message cut to two lines, plus an uppercase action button when the data has a label.
 * SnackbarHost calls the content lambda with the current data, and a click on the button goes back
 * to that same data through performAction, which resolves the pending showSnackbar call as an
 * action result.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme

import java.util.Locale

/**
 * The color parameter only tints the action label text and defaults to the theme accent.
 */
@Composable
fun CustomSnackBarHost(
    hostState: SnackbarHostState,
    color: Color = ASBTheme.colors.accent
) {
    // The ripple local is provided around the whole snackbar, so pressing the action button uses
    // GreenRippleTheme.
    SnackbarHost(hostState = hostState) { data ->
        CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
            Snackbar(
                modifier = Modifier.padding(dimensionResource(id = R.dimen.zone_switcher_snackbar_padding)),
                action = {
                    if(data.actionLabel != null) {
                        // The action slot stays empty when actionLabel is null, so message-only
                        // snackbars get no button.
                        TextButton(
                            onClick = data::performAction,
                            modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.zone_switcher_snackbar_padding))
                        ) {
                            // Locale.ROOT keeps the uppercasing the same on every device locale,
                            // and the enclosing null check lets the !! hold.
                            Text(
                                text = data.actionLabel?.uppercase(Locale.ROOT)!!,
                                modifier = Modifier.testTag("snackbar_action_button"),
                                color = color,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                },
                actionOnNewLine = false,
                backgroundColor = ASBTheme.colors.onBackground
            ) {
                // The message uses the surface color on an onBackground background, and text past
                // two lines ends in an ellipsis.
                Text(
                    text = data.message,
                    modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.zone_switcher_snackbar_padding)),
                    color = ASBTheme.colors.surface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}
