package com.torbelix.android.composables.commons.topappbar

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.saveAppbarType

/**
 * [TopAppBarWithSaveActions] is a save button for a top app bar, showing the upper-cased
 * "save" text and dimming it while disabled.
 *
 * @param enabled whether the save action can be triggered.
 * @param testTag test tag applied to the button.
 * @param onSave callback for the save action to be performed.
 */
@Composable
fun TopAppBarWithSaveActions(
            enabled: Boolean = true,
    testTag: String = "appbar_save_action",
        onSave: () -> Unit,
) {

    val modifier = Modifier.testTag(testTag)
    IconButton(
        modifier = modifier,
        onClick = {
            if (enabled) {
                // Checked here as well as through IconButton's enabled flag, so onSave runs only
                // while enabled.
                onSave.invoke()
            }
        },
        enabled = enabled
    ) {
        val colorSaveAppbarEnabled = ASBTheme.colors.onSurface
        // The disabled colour is the enabled one at 30% alpha, e.g. an opaque onSurface drawn at
        // alpha 0.3.
        val colorSaveAppbarDisabled = colorSaveAppbarEnabled.copy(alpha = 0.3f)
        val colorSaveAppbar = if (enabled) { colorSaveAppbarEnabled } else { colorSaveAppbarDisabled }

        // Kotlin's uppercase() ignores the device locale, so the label's casing is the same
        // everywhere.
        Text(text = stringResource(R.string.save).uppercase(),
            style = saveAppbarType.h1,
            color = colorSaveAppbar,
        )
    }
}
