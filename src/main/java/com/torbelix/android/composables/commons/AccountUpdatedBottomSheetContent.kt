/*
 * Renders the content of a bottom sheet with a title, a body text and two text buttons, placed
 * with ConstraintLayout under a green ripple theme. The composable holds no state. Each button tap
 * simply invokes the matching callback, so any dismissal or navigation has to happen in the
 * caller.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.bottomSheetType
import com.torbelix.android.ui.theme.GreenRippleTheme

@Composable
fun AccountUpdatedBottomSheetContent(
    onPositiveAction: () -> Unit,
    onNegativeAction: () -> Unit,
){
    // The provided ripple theme reaches every descendant, so both TextButtons below press with the
    // green ripple instead of the default.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // The height wraps the content, so the sheet grows with the text. The
        // custom_dialog_padding is applied on all four sides.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(dimensionResource(AppResources.dimen.custom_dialog_padding))
        ) {
            // Each of the four references is bound by exactly one constrainAs call below, which
            // ties each child to its position.
            val (title, body, positiveButton, negativeButton) = createRefs()

            Text(
                text = stringResource(AppResources.string.dlg_accountupdated_signin_title),
                modifier = Modifier
                    .padding(start = dimensionResource(AppResources.dimen.custom_dialog_icon_padding))
                    .constrainAs(title) {
                        bottom.linkTo(body.top)
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        // With start and end linked to the parent, fillToConstraints limits the
                        // title to the sheet width. Long titles wrap instead of overflowing.
                        width = Dimension.fillToConstraints
                    },
                color = ASBTheme.colors.onBackground,
                style = bottomSheetType.body1
            )

            Text(
                text = stringResource(AppResources.string.dlg_accountupdated_signin_body),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(AppResources.dimen.custom_dialog_icon_padding),
                        top = dimensionResource(AppResources.dimen.custom_dialog_padding)
                    )
                    .constrainAs(body) {
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        // The body hangs directly under the title, and its top padding supplies
                        // the vertical gap. Its bottom is left unlinked, so the title's bottom
                        // link to body.top does not pull the body upward.
                        top.linkTo(title.bottom)
                        width = Dimension.fillToConstraints
                    },
                color = ASBTheme.colors.onBackground,
                style = bottomSheetType.body2
            )

            TextButton(
                onClick = onPositiveAction,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(AppResources.dimen.custom_dialog_padding),
                        end = dimensionResource(AppResources.dimen.custom_dialog_padding_half)
                    )
                    .constrainAs(positiveButton) {
                        // The positive button is pinned to the right edge of the layout, just
                        // below the body text.
                        end.linkTo(parent.end)
                        top.linkTo(body.bottom)
                    }
            ) {
                Text(text = stringResource(AppResources.string.bottomsheet_okay))
            }

            // Sits on the same row as the positive button, aligned with the body's start
            TextButton(
                onClick = onNegativeAction,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(AppResources.dimen.custom_dialog_icon_padding),
                        top = dimensionResource(AppResources.dimen.custom_dialog_padding),
                        end = dimensionResource(AppResources.dimen.custom_dialog_content_padding)
                    )
                    .constrainAs(negativeButton) {
                        // Padding sits before constrainAs, so body.start is the parent's start
                        // edge. The negative button repeats the body's custom_dialog_icon_padding
                        // start padding, which puts its label in line with the body text.
                        start.linkTo(body.start)
                        bottom.linkTo(positiveButton.bottom)
                        top.linkTo(positiveButton.top)
                    }
            ) {
                // The negative label comes from next_to_is_skip.
                Text(text = stringResource(AppResources.string.next_to_is_skip))
            }
        }
    }
}
