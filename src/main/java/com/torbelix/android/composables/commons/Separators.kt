package com.torbelix.android.composables.commons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/** Edge-to-edge line between groups of settings. */
@Composable
fun SeparatorFull() {
    Divider(modifier = Modifier.fillMaxWidth(), color = ASBTheme.colors.onBackgroundLight)
}

/** Fainter line between items of one group, inset from both edges. */
@Composable
fun SeparatorLight() {
    Divider(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.widget_padding_default)),
        color = ASBTheme.colors.onBackgroundExtraLight
    )
}
