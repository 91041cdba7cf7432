/*
 * Draws a circular progress ring sized by the circlebutton_size dimension, with a percentage label
 * centered on top, both using the theme accent color.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.onboardingType

@Composable
fun CircularProgressIndex(
    modifier: Modifier,
    progress: Float = 100f,
    percent: Int
) {
    // The fixed size is appended after the caller's modifier, so ring and label share one square
    // box.
    Box(modifier = modifier.size(dimensionResource(R.dimen.circlebutton_size))) {
        // The ring fills the box. Progress is forwarded unchanged, so its scale is whatever
        // CircularProgressBar expects.
        CircularProgressBar(
            modifier = Modifier.fillMaxSize(),
            progress = progress,
            progressColor = ASBTheme.colors.accent,
            trackColor = ASBTheme.colors.onBackgroundLight,
        )
        // The label text is built from percent alone, independent of progress; percent 20 renders
        // "20%".
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "$percent%",
            color = ASBTheme.colors.accent,
            style = onboardingType.body2
        )
    }
}

@Composable
@Preview
fun ProgressBarIndexPreview() {
    // The preview passes matching values, 20f progress and 20 percent, with a bare Modifier.
    CircularProgressIndex(Modifier, 20f, 20)
}
