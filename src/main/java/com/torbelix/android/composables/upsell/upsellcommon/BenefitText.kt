/*
 * Shows one benefit line from a string resource, using the onBackground theme colour and the body1
 * style of proTypeBenefitText. A preview wraps a sample string on the surface colour.
 */
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.proTypeBenefitText

/**
 * Pro Features Benefit Text
 *
 * @param modifier Composable's modifier
 * @param textId Text string resource id
 */
@Composable
fun BenefitText(modifier: Modifier, textId: Int) {
    // The colour is passed on its own rather than through the style, so it wins over any colour
    // that proTypeBenefitText.body1 carries; the caller's modifier goes on unchanged.
    Text(
        text = stringResource(id = textId),
        modifier = modifier,
        color = ASBTheme.colors.onBackground,
        style = proTypeBenefitText.body1
    )
}

@Preview
@Composable
fun PreviewBenefitText() {
    MaterialTheme {
        BenefitText(
            modifier = Modifier.background(MaterialTheme.colors.surface),
            textId = AppResources.string.pro_feature_benefits_private_browsing
        )
    }
}
