/*
 * Draws a decorative benefit icon from a drawable resource, pushed down by the large pro content
 * padding. A preview renders one sample icon on the surface colour.
 */
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.torbelix.android.ui.R as AppResources

/**
 * Pro Features Benefit Icon
 *
 * @param modifier Composable's modifier
 * @param iconId Icon resource drawable id
 */
@Composable
fun BenefitIcon(modifier: Modifier, iconId: Int) {
    // The top padding comes after the caller's modifier, so a background set by the caller also
    // fills the padded area, as in the preview.
    val modifierIcon =
        modifier
            .padding(top = dimensionResource(id = AppResources.dimen.pro_content_padding_large))
    // A null contentDescription makes accessibility services treat the image as decorative.
    Image(
        painter = painterResource(id = iconId), contentDescription = null,
        modifier = modifierIcon
    )
}

@Preview
@Composable
fun PreviewBenefitIcon() {
    MaterialTheme {
        BenefitIcon(
            modifier = Modifier.background(MaterialTheme.colors.surface),
            iconId = AppResources.drawable.ic_about_bg
        )
    }
}
