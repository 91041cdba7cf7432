/*
 * Shows a dismissible home-screen card built from a LoveTentaCardData, with a header image, a
 * title, an HTML body drawn by a classic TextView, and a row of action buttons. One remembered
 * boolean, seeded from shouldHide(context), drives the AnimatedVisibility wrapper. Clicking the
 * card, the positive button or the negative button sets that flag to true and then calls the
 * matching callback, so the card fades out over 300 ms. The negative button only appears for
 * unread single-page data.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.home

import android.view.View
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.torbelix.android.foreground.cards.LoveTentaCardData
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.BlackRippleTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.homeScreenCardType

/**
 * Opting into ExperimentalMaterialApi is needed because the Material Card overload that takes
 * onClick is marked experimental.
 */
@Composable
@ExperimentalMaterialApi
fun LoveTentaCard(
    staticCardData: LoveTentaCardData,
    onPositiveAction: () -> Unit,
    onNegativeAction: () -> Unit
) {
    // Every text lookup below, and the shouldHide check, resolves against this one context from
    // the composition.
    val context = LocalContext.current
    // Only a pageCount of exactly 1 counts as single page; 0 or 3 both give false and hide the
    // negative button.
    val isSinglePage = staticCardData.pageCount == 1
    // A null content falls back to an empty string, so fromHtml always gets text and the TextView
    // simply shows nothing.
    val content = staticCardData.getContent(context) ?: ""
    // The color is read here because the AndroidView factory lambda is not composable and cannot
    // read ASBTheme itself.
    val htmlTextColor = ASBTheme.colors.onSurface

    // use this state to decided whether to remove the card view
    val shouldHideCard = remember { mutableStateOf(staticCardData.shouldHide(context))}

    // The flag above is remembered without a key, so it is computed once when this call enters the
    // composition; a different staticCardData passed later at the same spot keeps the existing
    // flag.
    AnimatedVisibility(
        visible = !shouldHideCard.value,
        modifier = Modifier,
        enter = fadeIn(animationSpec = tween(300)),
        exit = fadeOut(animationSpec = tween(300))
    ) {
        // A click anywhere on the card counts as the positive action, exactly like the positive
        // button, and also hides the card.
        Card(
            modifier = Modifier.padding(dimensionResource(AppResources.dimen.card_component_separator)),
            shape = RoundedCornerShape(dimensionResource(AppResources.dimen.card_corner_radius)),
            backgroundColor =
                if (staticCardData.isRead()) ASBTheme.colors.onBackgroundLight else ASBTheme.colors.surface,
            onClick = {
                shouldHideCard.value = true // hide the card on card click
                onPositiveAction()
            },
        ) {
            Column(
                modifier = Modifier
                    .background(ASBTheme.colors.surface)
                    .fillMaxWidth(),
            ) {
                // The null contentDescription makes accessibility services skip the image, and
                // Crop scales it to fill the full width.
                Image(
                    painter = painterResource(AppResources.drawable.card_header_rateus),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
                // A missing title becomes an empty string, which keeps its top padding as blank
                // space.
                Text(
                    text = staticCardData.getTitle(context) ?: "",
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(AppResources.dimen.card_padding_horizontal),
                            top = dimensionResource(AppResources.dimen.card_padding_vertical),
                            end = dimensionResource(AppResources.dimen.card_padding_horizontal),
                        )
                        .fillMaxWidth(),
                    color = ASBTheme.colors.onSurface,
                    style = homeScreenCardType.body1
                )
                // The factory runs only when the TextView is created, and there is no update
                // block, so later changes to content or htmlTextColor are not applied to an
                // existing view.
                AndroidView(
                    factory = { context ->
                    TextView(context).apply {
                        // Compact mode separates block-level HTML elements with a single line
                        // break instead of blank lines.
                        val htmlText = HtmlCompat.fromHtml(
                            content,
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                        text = htmlText
                        textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                        // Setting textSize this way uses sp units, so the body text scales with
                        // the user's font size setting.
                        textSize = 16f
                        setTextColor(htmlTextColor.toArgb())
                    }
                    },
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(AppResources.dimen.card_padding_horizontal),
                            top = dimensionResource(AppResources.dimen.card_padding_vertical),
                            end = dimensionResource(AppResources.dimen.card_padding_horizontal),
                        )
                        .fillMaxWidth()
                )
                // End arrangement pushes the buttons to the right edge, with the horizontal
                // padding dimension reused for the top and bottom gaps.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(AppResources.dimen.card_padding_horizontal),
                            bottom = dimensionResource(AppResources.dimen.card_padding_horizontal),
                            end = dimensionResource(AppResources.dimen.card_padding_horizontal)
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    // For example, pageCount 1 with unread data shows both buttons, while
                    // pageCount 2, or any read card, shows only the positive button.
                    if (isSinglePage && !staticCardData.isRead()) {
                        CompositionLocalProvider(
                            LocalRippleTheme provides GreenRippleTheme,
                        ) {
                            // The green ripple from the provider above applies only to this text
                            // button.
                            TextButton(
                                modifier = Modifier
                                    .padding(end = dimensionResource(AppResources.dimen.card_padding_horizontal)),
                                shape = RoundedCornerShape(dimensionResource(AppResources.dimen.reset_dialog_button_corner_shape)),
                                onClick = {
                                    shouldHideCard.value = true // hide the card on negative button click
                                    onNegativeAction() },
                            ) {
                                Text(
                                    text = staticCardData.getNegativeButton(context) ?: "",
                                    style = homeScreenCardType.button,
                                )
                            }
                        }
                    }

                    // The positive button is shown in every case, wrapped in a black ripple that
                    // is separate from the negative button's.
                    CompositionLocalProvider(
                        LocalRippleTheme provides BlackRippleTheme,
                    ) {
                        Button(
                            shape = RoundedCornerShape(dimensionResource(AppResources.dimen.reset_dialog_button_corner_shape)),
                            onClick = {
                                shouldHideCard.value = true // hide the card on positive button click
                                onPositiveAction() },
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = ASBTheme.colors.brand,
                                contentColor = ASBTheme.colors.onBrand
                            )

                        ) {
                            // A missing positive label gives an empty string, so the button keeps
                            // its shape but shows no text.
                            Text(
                                text = staticCardData.getPositiveButton(context) ?: ""
                            )
                        }
                    }
                }
            }
        }
    }
}
