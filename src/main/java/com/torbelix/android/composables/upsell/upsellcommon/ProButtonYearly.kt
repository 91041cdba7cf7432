/*
 * Renders the yearly purchase button by building its label as an annotated string from the
 * optional old and current prices, then showing it in bold inside a brand-coloured button. Which
 * label appears depends only on which prices are non-null and on showOnlyPrice. Any click reports
 * BillingPeriod.YEAR, the height follows screen orientation, and GreyRippleTheme is provided
 * around the button. The file-level suppression lets deprecated APIs that would otherwise be
 * errors compile.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torbelix.android.components.upsell.BillingPeriod
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreyRippleTheme

/**
 * fontSize and color set the base text style. Priced segments carry their own 18sp or 13sp spans,
 * so fontSize only reaches unstyled text such as the purchase label and the year suffix.
 */
@Composable
fun ProButtonYearly(
    modifier: Modifier = Modifier,
    oldPrice: String? = null,
    price: String? = null,
    onPurchaseBtn: (BillingPeriod) -> Unit,
    fontSize: TextUnit = 18.sp,
    color: Color = ASBTheme.colors.onAccent,
    showOnlyPrice: Boolean
) {
    // Reading the configuration makes a rotation recompose, which switches between the small and
    // large button height.
    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)

    val annotatedString = buildAnnotatedString {
        when {
            // No price known yet: the button still reads as the buy button.
            oldPrice == null && price == null -> {
                append(stringResource(R.string.pro_button_purchase))
            }

            // The price is trimmed before it is both appended and measured, so the span end
            // matches exactly what was appended.
            price != null && oldPrice == null -> {
                val priceText = price.trim()
                append(priceText)
                addStyle(
                    style = SpanStyle(
                        color = color,
                        fontSize = 18.sp,
                    ),
                    start = 0,
                    end = priceText.length
                )
            }

            else -> {
                // This branch also runs when oldPrice is set but price is null. The empty-string
                // fallback then gives zero-length spans that style nothing.
                val oldPriceText = oldPrice?.trim() ?: ""
                val priceText = price?.trim() ?: ""
                // The suffix is formatted with an empty argument and appended without a span, so
                // it takes the Text's base size and colour.
                val textPriceYear = stringResource(R.string.pro_price_year, "")

                // With showOnlyPrice the old price is dropped even when present, so the label
                // reads e.g. "$39.99" followed by the suffix.
                if (showOnlyPrice) {
                    append(priceText)
                    addStyle(
                        style = SpanStyle(
                            color = color,
                            fontSize = 18.sp,
                        ),
                        start = 0,
                        end = priceText.length
                    )
                    append(textPriceYear)
                } else {
                    // Old price is shown struck through before the current price
                    append(oldPriceText)
                    // For an old price of "$59.99", this span covers offsets 0 until 6.
                    addStyle(
                        style = SpanStyle(
                            color = color.copy(alpha = 0.7f),
                            fontSize = 13.sp,
                            textDecoration = TextDecoration.LineThrough
                        ),
                        start = 0,
                        end = oldPriceText.length
                    )
                    append(priceText)
                    // Offsets are shifted by the old price length: "$59.99" followed by "$39.99"
                    // gives 6 until 12. Appending and styling must stay in this order, or the
                    // ranges land on the wrong characters.
                    addStyle(
                        style = SpanStyle(
                            color = color,
                            fontSize = 18.sp
                        ),
                        start = oldPriceText.length,
                        end = oldPriceText.length + priceText.length,
                    )
                    append(textPriceYear)
                }
            }
        }
    }

    CompositionLocalProvider(LocalRippleTheme provides GreyRippleTheme) {
        // The click ignores which label is shown and always requests the yearly period.
        Button(
            onClick = { onPurchaseBtn(BillingPeriod.YEAR) },
            modifier = modifier
                .padding(
                    start = dimensionResource(id = R.dimen.pro_content_padding),
                    top = 0.dp,
                    end = dimensionResource(id = R.dimen.pro_content_padding),
                    bottom = 0.dp
                )
                .height(
                    if (isLandscape) {
                        dimensionResource(id = R.dimen.pro_upsell_btn_height_small)
                    } else {
                        dimensionResource(id = R.dimen.pro_upsell_btn_height_large)
                    }
                ),
            shape = RoundedCornerShape(
                dimensionResource(
                    id = R.dimen.pro_upsell_corner_radius
                )
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ASBTheme.colors.brand
            ),
        ) {
            // color is only the base colour here. Spans override it, e.g. the struck-through old
            // price is drawn at 70% alpha.
            Text(
                text = annotatedString,
                color = color,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
