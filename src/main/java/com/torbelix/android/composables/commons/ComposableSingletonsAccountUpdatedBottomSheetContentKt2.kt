/*
 * Builds the sheet's negative action label from the resource text as-is, in the accent colour,
 * centred and capped at three lines, unlike the upper-cased positive label.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.bottomSheetType

/** Negative action label of the account-updated bottom sheet, centred and limited to three lines. */
@Suppress("ClassName")
internal class ComposableSingletonsAccountUpdatedBottomSheetContentKt2 {

    companion object {

        /**
         * Text's default overflow is Clip, so with maxLines = 3 a label needing a fourth line is
         * cut after the third; TextAlign.Center centres each wrapped line within the label's
         * width.
         */
        @JvmField
        val INSTANCE: @Composable RowScope.() -> Unit =
            {
                Text(
                    text = stringResource(R.string.dlg_accountupdated_signin_action_negative),
                    color = ASBTheme.colors.accent,
                    style = bottomSheetType.body2,
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                )
            }

    }
}
