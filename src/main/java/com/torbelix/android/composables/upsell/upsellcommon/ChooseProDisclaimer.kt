/*
 * Shows the prompt to choose a subscription in a text style supplied by the caller and, by
 * default, the theme accent colour. Its only layout rule is a top padding that depends on
 * orientation, read from LocalConfiguration through checkLandscapeOrientation.
 */
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

/**
 * style has no default, so every caller must pass one. The color default is read from ASBTheme
 * during the caller's composition.
 */
@Composable
fun ChooseProDisclaimer(
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color = ASBTheme.colors.accent
) {
    val config = LocalConfiguration.current
    val landscapeOrientation = checkLandscapeOrientation(config)
    val modifierText =
        modifier
            .padding(
                top = if (landscapeOrientation) {
                    dimensionResource(id = AppResources.dimen.pro_upsell_no_padding)
                } else dimensionResource(id = AppResources.dimen.pro_content_padding)
            )
    Text(
        text = stringResource(id = AppResources.string.pro_choose_subscription),
        modifier = modifierText,
        color = color,
        style = style
    )
}
