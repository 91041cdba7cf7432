/*
 * Draws one upsell bullet row: a checkmark icon at the start and a text label beside it, placed
 * with ConstraintLayout. The label text comes from an optional string resource id, and its style
 * depends on the screen orientation.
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.upsellV3BulletType

/**
 * A null textId gives an empty label, but the icon still shows. The caller's modifier is extended
 * with full width and top padding.
 */
@Composable
fun UpsellV4Row(modifier: Modifier, textId: Int?) {

    // This reads a composition local, so the row recomposes and picks a new text style when the
    // configuration changes.
    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(R.dimen.pro_content_padding)
            )
    ) {
        // Both references are created up front because the label and the icon point at each other.
        val (label, icon) = createRefs()

        Text(modifier = Modifier.padding(
            start = dimensionResource(R.dimen.pro_content_side),
            end = dimensionResource(R.dimen.pro_content_side)
        ).constrainAs(label) {
            // The label starts at the icon's end, so the side padding spaces the text away from
            // the checkmark.
            this.start.linkTo(icon.end)
            this.top.linkTo(parent.top)
            this.width = Dimension.fillToConstraints
        },
            text = textId?.let { stringResource(id = it) } ?: "",
            color = ASBTheme.colors.onBackgroundSecondary,
            fontWeight = FontWeight.Normal,
            style = if (!isLandscape)
                upsellV3BulletType.body1
            else
                upsellV3BulletType.body2
        )

        Image(modifier = Modifier
            .size(dimensionResource(R.dimen.pro_bullet_icon_size))
            .constrainAs(icon) {
                this.start.linkTo(parent.start)
                // The icon's top follows the label's top, not the row's center, so the checkmark
                // lines up with the first line of wrapped text.
                this.top.linkTo(label.top)
            },
            painter = painterResource(id = R.drawable.ic_checkmark_upsell_v4_colored_full),
            contentDescription = null
        )
    }
}
