/*
 * Lays out one feature row of an upsell screen: an icon pinned top-left, a bold title and a
 * secondary-colored subtitle, all placed by constraints against the icon. The landscape flag
 * computed from the current configuration picks the icon size and both text placements. In
 * portrait both texts stack in the column right of the icon; in landscape the title is centered
 * beside the icon and the subtitle runs full width under it. The icon, title and subtitle
 * arguments are used as drawable and string resource ids.
 */
package com.torbelix.android.composables.upsell.upsellv4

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
fun UpsellV4SecondScreenFeature(
    modifier: Modifier,
    icon: Int,
    title: Int,
    subtitle: Int
) {
    val configuration = LocalConfiguration.current
    // Computed once per composition and read by all three branches below, so the size and
    // constraints always agree on one orientation.
    val isLandscape = checkLandscapeOrientation(configuration)

    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        // These refs only name the children; constrainAs binds each one, and the texts'
        // constraints point back at iconRef and titleRef.
        val (iconRef, titleRef, descRef) = createRefs()

        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(
                    dimensionResource(
                        if (isLandscape) {
                            R.dimen.icon_size_large
                        } else {
                            R.dimen.icon_size_large_padded
                        }
                    )
                )
                .padding(
                    horizontal = 0.dp,
                    vertical = dimensionResource(R.dimen.pro_content_padding_small)
                )
                .constrainAs(iconRef) {
                    // The icon is the anchor for every other child. Its padding comes after size,
                    // so it insets the image within the chosen size rather than enlarging it.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
        )
        Text(
            text = stringResource(title),
            modifier = Modifier
                .padding(
                    dimensionResource(
                        R.dimen.pro_content_padding_small
                    )
                )
                .constrainAs(titleRef) {
                    // In landscape the title is vertically centered next to the icon
                    if (isLandscape) {
                        top.linkTo(iconRef.top)
                        bottom.linkTo(iconRef.bottom)
                    } else {
                        top.linkTo(iconRef.top)
                    }
                    start.linkTo(iconRef.end)
                    end.linkTo(parent.end)
                    // The title's width becomes the gap between the icon's end and the parent's
                    // end, so long titles wrap instead of running past the edge.
                    width = Dimension.fillToConstraints
                },
            color = ASBTheme.colors.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(subtitle),
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.pro_content_padding_small),
                    vertical = 0.dp
                )
                .constrainAs(descRef) {
                    // In landscape the subtitle spans the full width below the icon
                    if (isLandscape) {
                        top.linkTo(iconRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    } else {
                        start.linkTo(iconRef.end)
                        end.linkTo(parent.end)
                        // The title's bounds include its padding, so the subtitle starts below
                        // that padding, and its horizontal-only padding keeps it close under the
                        // title.
                        top.linkTo(titleRef.bottom)
                    }
                    // The width stretches to whichever start and end the branch chose: the full
                    // parent in landscape, the column beside the icon in portrait.
                    width = Dimension.fillToConstraints
                },
            color = ASBTheme.colors.onBackgroundSecondary,
            fontSize = 14.sp
        )
    }
}
