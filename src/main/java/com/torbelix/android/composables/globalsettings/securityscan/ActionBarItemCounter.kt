/*
 * Composes the uppercase item count for the action bar from the size of the given list unless
 * hideCounter is set. It uses the same padding and font size as the group selector but a secondary
 * theme colour.
 */
package com.torbelix.android.composables.globalsettings.securityscan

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

internal class ActionBarItemCounter(private val items: List<*>, private val hideCounter: Boolean) {

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // When hideCounter is true nothing is composed, however many items the list holds.
        if (!hideCounter) {
            val modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.av_toolbar_end_padding),
                    bottom = dimensionResource(id = R.dimen.av_toolbar_bottom_padding))
                .testTag("item_counter_text")
            // The list size is the format argument of av_items, so three items give the resource
            // formatted with 3, and an empty list still shows a count of zero.
            val itemCounterText = stringResource(id = R.string.av_items, items.size)
                .uppercase()
            Text(text = itemCounterText,
                 modifier = modifier,
                 color = ASBTheme.colors.onBackgroundSecondary,
                 fontSize = dimensionResource(id = R.dimen.av_toolbar_font_size).value.sp,
                 textAlign = TextAlign.Center)
        }
    }
}
