/*
 * Builds the content of a confirmation bottom sheet: an optional icon beside a title, an
 * HTML-formatted message below them, a filled positive button and an optional text negative button
 * to its left. A ConstraintLayout positions every piece, and the icon and negative button are
 * composed only when their parameters differ from the defaults (R.drawable.ic_empty and null).
 * Button clicks go straight to the caller's lambdas. Test tags are built from testTagPrefix, and
 * the whole layout runs under GreenRippleTheme, so pressed buttons use that ripple.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons.bottomsheets

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.text.HtmlCompat
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.bottomSheetType
import java.util.Locale

/**
 * Passing R.drawable.ic_empty, whether by default or explicitly, means "no icon", and a null
 * negativeRes means "no negative button". Both click handlers default to no-ops, so buttons whose
 * handlers the caller leaves out do nothing when tapped.
 */
@Composable
fun ConfirmBottomSheetContent(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes positiveRes: Int,
    @StringRes negativeRes: Int? = null,
    @DrawableRes iconRes: Int = R.drawable.ic_empty,
    titleColor: Color = ASBTheme.colors.onBackground,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    testTagPrefix: String = "confirm_bottom_sheet"
) {
    // Converted to a packed ARGB Int because TextView.setTextColor takes an Int rather than a
    // Compose Color. The AndroidView factory runs only when the view is created, so it applies
    // this value once.
    val messageColor = ASBTheme.colors.onBackground.toArgb()
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.custom_dialog_padding))
                .testTag(testTagPrefix)
        ) {

            // All five references are created even when the icon or negative button is skipped. An
            // unused reference has no composable attached and takes no space.
            val (icon, title, message, positiveButton, negativeButton) = createRefs()

            // Keeps the message below both the title and the icon
            val barrier = createBottomBarrier(title, icon)

            // This check must match the one in the title's start constraint, so the title links to
            // icon.end only when an icon is actually laid out.
            if (iconRes != R.drawable.ic_empty) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.icon_size_large))
                        .padding(
                            end = dimensionResource(R.dimen.custom_dialog_padding_half)
                        )
                        .constrainAs(icon) {
                            start.linkTo(parent.start)
                            // Together with the title's start link to icon.end, this ties the icon
                            // and title together horizontally. Linking top to the parent and
                            // bottom to title.bottom centres the icon between those edges.
                            end.linkTo(title.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(title.bottom)
                        }
                )
            }

            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.custom_dialog_icon_padding)
                    )
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(if (iconRes == R.drawable.ic_empty) parent.start else icon.end)
                        end.linkTo(parent.end)
                        bottom.linkTo(message.top)
                        // fillToConstraints sizes the title to the gap between its start anchor
                        // and the parent end, so a long title wraps instead of pushing past the
                        // sheet.
                        width = Dimension.fillToConstraints
                    }
                    .testTag("${testTagPrefix}_title"),
                color = titleColor,
                style = bottomSheetType.body1
            )

            // A TextView renders the HTML markup of the message
            AndroidView(
                factory = { ctx ->
                    val textView = TextView(ctx)
                    textView.text = HtmlCompat.fromHtml(
                        ctx.resources.getString(messageRes),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    textView.textSize = 16f
                    textView.setTextColor(messageColor)
                    return@AndroidView textView
                },
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.custom_dialog_icon_padding),
                        top = dimensionResource(R.dimen.custom_dialog_padding)
                    )
                    .constrainAs(message) {
                        top.linkTo(barrier)
                        // The message is anchored to the parent start rather than the title, so it
                        // spans beneath the icon. The custom_dialog_icon_padding start padding
                        // provides its indent.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            )

            Button(
                onClick = onPositiveClick,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.custom_dialog_padding),
                        end = dimensionResource(R.dimen.custom_dialog_padding_half)
                    )
                    .constrainAs(positiveButton) {
                        // The positive button sits below the message, aligned to the right edge,
                        // and is the anchor the negative button hangs from.
                        top.linkTo(message.bottom)
                        end.linkTo(parent.end)
                    }
                    .testTag("${testTagPrefix}_positive_button"),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ASBTheme.colors.accent,
                    contentColor = ASBTheme.colors.onAccent
                )
            ) {
                // Uppercasing uses the device locale, so results follow locale rules; under a
                // Turkish locale, for example, "i" becomes "İ".
                Text(stringResource(positiveRes).uppercase(Locale.getDefault()))
            }

            // When negativeRes is null, nothing is composed here and onNegativeClick can never be
            // invoked.
            if (negativeRes != null) {
                TextButton(
                    onClick = onNegativeClick,
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.custom_dialog_padding),
                            end = dimensionResource(R.dimen.custom_dialog_content_padding)
                        )
                        .constrainAs(negativeButton) {
                            // Linking both top and bottom to the positive button centres this
                            // button vertically on it, and the end link places it immediately to
                            // its left.
                            top.linkTo(positiveButton.top)
                            bottom.linkTo(positiveButton.bottom)
                            end.linkTo(positiveButton.start)
                        }
                        .testTag("${testTagPrefix}_negative_button")
                ) {
                    Text(
                        stringResource(negativeRes).uppercase(Locale.getDefault()),
                        color = ASBTheme.colors.onBackground
                    )
                }
            }
        }
    }
}
