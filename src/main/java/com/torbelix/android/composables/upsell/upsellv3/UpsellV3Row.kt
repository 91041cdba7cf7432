/*
 * Draws one upsell bullet row: a colored checkmark icon at the start and a semibold text line
 * beside it. A ConstraintLayout places the text after the icon and stretches it to the parent's
 * end, while the icon is centered vertically on the text. The device orientation picks the text
 * style: body2 in landscape, body1 otherwise.
 */
package com.torbelix.android.composables.upsell.upsellv3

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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.upsellV3BulletType

@Composable
fun UpsellV3Row(modifier: Modifier, textResId: Int) {
    // Read from the current configuration, so rotating the device recomposes the row with the
    // other text style.
    val isLandscape = LocalConfiguration.current.checkLandscapeOrientation()
    ConstraintLayout(modifier = modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(AppResources.dimen.pro_upsell_v3_layout_padding))) {

        // Both references are created up front because the text and the icon each constrain
        // against the other.
        val (text, icon) = createRefs()

        val textStyle = if (isLandscape) {
            upsellV3BulletType.body2
        } else {
            upsellV3BulletType.body1
        }

        Text(
                text = stringResource(textResId),
                modifier = Modifier
                                .padding(start = dimensionResource(AppResources.dimen.pro_content_padding_small),
                                        end = dimensionResource(AppResources.dimen.pro_content_padding_small))
                                .constrainAs(text) {
                                    // The text can link to the icon even though the icon is
                                    // declared below it, because constraint references do not
                                    // depend on declaration order.
                                    start.linkTo(icon.end)
                                    end.linkTo(parent.end)
                                    top.linkTo(parent.top)
                                    // With fillToConstraints the text takes exactly the space
                                    // between the icon and the parent's end, so long strings wrap
                                    // instead of running past the edge.
                                    width = Dimension.fillToConstraints
                                },
                color = ASBTheme.colors.onBackground,
                fontWeight = FontWeight.SemiBold,
                style = textStyle
        )

        // A null contentDescription marks the checkmark as decorative; the text carries the
        // meaning.
        Image(
                painter = painterResource(AppResources.drawable.ic_checkmark_colored),
                contentDescription = null,
                modifier = Modifier
                                .padding(start = dimensionResource(AppResources.dimen.pro_content_side))
                                .size(dimensionResource(AppResources.dimen.icon_size_default))
                                .constrainAs(icon) {
                                    start.linkTo(parent.start)
                                    // Linking both top and bottom to the text centers the icon on
                                    // the text block, including when the text wraps to several
                                    // lines.
                                    top.linkTo(text.top)
                                    bottom.linkTo(text.bottom)
                                }
        )

    }
}
