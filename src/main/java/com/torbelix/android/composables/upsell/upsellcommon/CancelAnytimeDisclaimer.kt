/*
 * Renders the trial cancellation disclaimer in 12sp semibold text using the secondary surface
 * colour. The configuration from LocalConfiguration goes through checkLandscapeOrientation, and
 * that one flag chooses both the bottom padding and the alignment. The padding defaults are
 * dimension resources, resolved during composition.
 */
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Cancel Anytime Disclaimer
 *
 * @param modifier Composable modifier
 * @param topPadding top padding, pro_content_padding_small used by default
 * @param bottomPadding bottom padding, pro_content_padding used by default; no padding in landscape
 * @param textAlign text alignment in landscape, text is centered otherwise
 */
@Composable
fun CancelAnytimeDisclaimer(
    modifier: Modifier,
    topPadding: Dp = dimensionResource(id = AppResources.dimen.pro_content_padding_small),
    bottomPadding: Dp = dimensionResource(id = AppResources.dimen.pro_content_padding),
    textAlign: TextAlign = TextAlign.Start
) {
    // Reading LocalConfiguration.current makes this composable recompose when the configuration
    // changes, such as on rotation, so the padding and alignment follow the new orientation.
    val config = LocalConfiguration.current
    val landscapeOrientation = checkLandscapeOrientation(config)
    val modifierText =
        modifier
            .padding(
                top = topPadding,
                bottom = if (landscapeOrientation) {
                    // In landscape the bottomPadding argument is ignored and the
                    // pro_upsell_no_padding dimension is used instead, so a caller's custom bottom
                    // padding only takes effect in portrait; topPadding applies in both
                    // orientations.
                    dimensionResource(id = AppResources.dimen.pro_upsell_no_padding)
                } else bottomPadding
            )
    Text(
        text = stringResource(id = AppResources.string.pro_trial_cancelation),
        modifier = modifierText,
        color = ASBTheme.colors.onSurfaceSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = if (landscapeOrientation) textAlign else TextAlign.Center
    )
}
