/*
 * Composes an uppercase action-bar label only while the selection list is non-empty, using the
 * toolbar's shared padding and font size and a faint theme colour.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Only whether the list is empty is read, so any element type works, and the label text comes from
 * labelRes.
 */
internal class ActionBarGroupSelector(private val selected: List<*>,
                                      @StringRes private val labelRes: Int) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // An empty selection composes nothing, so the label and its test tag disappear as soon as
        // every item is deselected.
        if (selected.isNotEmpty()) {
            val modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.av_toolbar_end_padding),
                    bottom = dimensionResource(id = R.dimen.av_toolbar_bottom_padding))
                .testTag("group_selector")
            // Kotlin's String.uppercase() is locale-invariant, so the label's casing does not
            // change with the device locale.
            val label = stringResource(labelRes).uppercase()
            Text(
                text = label,
                modifier = modifier,
                color = ASBTheme.colors.onBackgroundExtraLight,
                fontSize = dimensionResource(id = R.dimen.av_toolbar_font_size).value.sp,
                textAlign = TextAlign.Center)
        }
    }
}
