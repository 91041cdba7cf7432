/*
 * Draws an outlined purchase button for the monthly period whose top padding and height change
 * with landscape orientation, and which swaps the ripple theme only for this button. The
 * suppression covers the whole file, so any API marked deprecated at error level still compiles
 * here.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.torbelix.android.components.upsell.BillingPeriod
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme

/**
 * The default height applies only in portrait, because landscape always uses the small button
 * height.
 */
@Composable
fun ProButtonMonthly(
    modifier: Modifier = Modifier,
    height: Dp = dimensionResource(R.dimen.pro_upsell_btn_height_large),
    borderColor: Color = ASBTheme.colors.accent,
    monthlyButtonText: String,
    onPurchaseBtn: (period: BillingPeriod) -> Unit
) {
    // Read from the current configuration, so an orientation change that recomposes the button
    // picks a new layout.
    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)
    // The ripple theme override reaches only the button and its text, not the rest of the screen.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        OutlinedButton(
            modifier = modifier
                .background(ASBTheme.colors.background)
                .run {
                    // In landscape the top inset uses the no-padding dimension, and in portrait it
                    // uses the monthly content padding.
                    val paddingTop =
                        if (isLandscape) dimensionResource(R.dimen.pro_upsell_no_padding) else dimensionResource(
                            R.dimen.pro_upsell_btn_monthly_content_padding
                        )
                    // `this` is the modifier built so far, so the background stays outside the
                    // padding and covers the padded area too. Because padding comes before height,
                    // the total height is the chosen height plus the top padding; in portrait that
                    // is height plus the monthly content padding.
                    this
                        .padding(
                            start = dimensionResource(R.dimen.pro_content_padding),
                            top = paddingTop,
                            end = dimensionResource(R.dimen.pro_content_padding)
                        )
                        .height(if (isLandscape) dimensionResource(R.dimen.pro_upsell_btn_height_small) else height)
                },
            onClick = { onPurchaseBtn(BillingPeriod.MONTH) },
            shape = RoundedCornerShape(dimensionResource(R.dimen.pro_upsell_corner_radius)),
            border = BorderStroke(
                width = dimensionResource(R.dimen.pro_upsell_btn_monthly_border_stroke),
                color = borderColor
            ),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = ASBTheme.colors.background
            )
        )
        {
            // Whatever text is shown, a click always reports BillingPeriod.MONTH to the caller.
            Text(
                text = monthlyButtonText,
                color = ASBTheme.colors.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

        }
    }
}
