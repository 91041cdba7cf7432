/*
 * Renders two stacked texts in a ConstraintLayout: a bold 16sp heading from firstTextRes and a
 * 14sp line from secondTextRes beneath it. Both span the parent's full width, have the same end
 * padding and use the theme's onBackground colour.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
fun UpsellV6Feature(
    modifier: Modifier,
    @StringRes firstTextRes: Int,
    @StringRes secondTextRes: Int
) {
    ConstraintLayout(modifier) {
        // The two references come from createRefs in order, and the second text is anchored to the
        // first.
        val (first, second) = createRefs()
        Text(
            text = stringResource(id = firstTextRes),
            modifier = Modifier
                .constrainAs(first) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                }
                .padding(end = dimensionResource(id = R.dimen.pro_separator_margin)),
            color = ASBTheme.colors.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
        )
        Text(
            text = stringResource(id = secondTextRes),
            modifier = Modifier
                .constrainAs(second) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The link to the bottom of first keeps this text directly beneath the
                    // heading, however many lines the heading wraps to.
                    top.linkTo(first.bottom)
                    width = Dimension.fillToConstraints
                }
                .padding(end = dimensionResource(id = R.dimen.pro_separator_margin)),
            color = ASBTheme.colors.onBackground,
            fontSize = 14.sp,
        )
    }
}
