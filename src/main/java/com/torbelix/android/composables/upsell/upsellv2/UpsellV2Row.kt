/*
 * Renders one upsell bullet row: a checkmark icon on the left, a semibold title to its right, and
 * a description under the title. ConstraintLayout places the three elements relative to each
 * other, and the text shrinks slightly when the screen is in landscape.
 */
package com.torbelix.android.composables.upsell.upsellv2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
fun UpsellV2Row(
    modifier: Modifier,
    titleRes: Int,
    descriptionRes: Int
) {
    // Read once per composition and used for both text sizes: title 16sp and description 14sp in
    // portrait, 14sp and 13sp in landscape.
    val isLandscape = checkLandscapeOrientation(
        configuration = LocalConfiguration.current
    )
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.pro_content_side)),
    ) {
        // All references are created up front, so the title can link to the icon even though the
        // icon is declared last.
        val (
            title,
            description,
            icon
        ) = createRefs()
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.pro_content_padding_small),
                    end = dimensionResource(id = R.dimen.pro_content_padding_small),
                )
                .constrainAs(title) {
                    start.linkTo(icon.end)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // The title takes the width between the icon and the parent's end, so long
                    // titles wrap instead of running under the icon.
                    width = Dimension.fillToConstraints
                },
            text = stringResource(id = titleRes),
            color = ASBTheme.colors.onBackground,
            fontSize = if (!isLandscape) 16.sp else 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.pro_content_padding_small),
                    end = dimensionResource(id = R.dimen.pro_content_padding_small),
                )
                .constrainAs(description) {
                    // The description starts at the title's start and has the same horizontal
                    // padding, so both text lines share one left edge beside the icon.
                    start.linkTo(title.start)
                    end.linkTo(parent.end)
                    top.linkTo(title.bottom)
                    width = Dimension.fillToConstraints
                },
            text = stringResource(id = descriptionRes),
            color = ASBTheme.colors.accent,
            fontSize = if (!isLandscape) 14.sp else 13.sp
        )
        Image(
            painterResource(id = R.drawable.ic_checkmark_colored_full),
            contentDescription = null,
            modifier = Modifier
                .padding(end = dimensionResource(id = R.dimen.pro_content_padding_small))
                .size(dimensionResource(id = R.dimen.pro_upsell_v2_bulletpoint_icon_size))
                .constrainAs(icon) {
                    // Linking the icon to both the title's top and bottom centres it on the title
                    // alone, not on the whole title-plus-description block.
                    start.linkTo(parent.start)
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                },
        )
    }
}
