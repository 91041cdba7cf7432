/*
 * Draws the body of a browser download dialog: if a text resource id is given, only that message
 * is shown; otherwise a checkbox row lets the user confirm without being asked again. The checked
 * state is held locally, and every toggle, from the box or from its label, is passed to
 * onCheckedChange. The caller only receives these events and has no way to set the box.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.browser

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.browserDialogType

@Composable
fun BrowserDialogDownload(
    textId: Int?,
    onCheckedChange: (Boolean) -> Unit
) {
    // A non-null id takes the text-only branch, where onCheckedChange is never called.
    if (textId != null) Text(
        text = stringResource(textId),
        color = ASBTheme.colors.onBackground,
        style = browserDialogType.body1
    ) else Column(Modifier
        .fillMaxWidth()
        .background(ASBTheme.colors.background)
    ) {
        // Starts unchecked. It survives recomposition, but it resets to false if this branch
        // leaves the composition and comes back later.
        var checkedState by remember { mutableStateOf(false) }
        // Remembered so that both the checkbox and the label keep the same instance across
        // recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .background(ASBTheme.colors.background),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the checkbox sits inside these overrides, so the label's text and padding are
            // laid out under the outer settings.
            CompositionLocalProvider(
                // No touch target size guarantees
                LocalMinimumTouchTargetEnforcement provides false,
                LocalRippleTheme provides GreenRippleTheme,
            ) {
                // Local state is set before the caller is notified, so the reported value always
                // matches what the box shows.
                Checkbox(
                    checked = checkedState,
                    onCheckedChange = {
                        checkedState = it
                        onCheckedChange(it)
                    },
                    interactionSource = interactionSource,
                    colors = CheckboxDefaults.colors(
                        checkedColor = ASBTheme.colors.accent,
                        checkmarkColor = ASBTheme.colors.onAccent
                    )
                )
            }
            // A tap on the label flips the same state and reports the new value, for example
            // unchecked becomes checked and true is passed up. With indication null, the label
            // itself draws no ripple.
            Text(
                text = stringResource(R.string.download_confirm_without_asking),
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.addressbar_separator_half))
                    .clickable(
                        // Shares the checkbox's interaction source so the ripple shows on the checkbox
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            checkedState = !checkedState
                            onCheckedChange(checkedState)
                        }
                    ),
                color = ASBTheme.colors.onBackground,
                style = browserDialogType.body1
            )
        }
    }
}
