/*
 * Holds one composable lambda, created once, that draws the header above the list of available
 * statistics as a lazy list item. It passes a string resource, the caption style, the accent
 * colour and paddings from dimension resources to GlobalHeader. The paddings resolve during
 * composition, so the lambda can only run inside a LazyItemScope.
 */
package com.torbelix.android.composables.privacystatistics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.privacyStatisticsType

internal object PrivacyStatisticsHeaderLambda {
    // Header item above the list of available statistics
    val instance: @Composable LazyItemScope.() -> Unit = {
        GlobalHeader(
            resString = R.string.stats_settings_available_stats,
            textStyle = privacyStatisticsType.caption,
            textColor = ASBTheme.colors.accent,
            paddingTop = dimensionResource(id = R.dimen.statistics_header_padding_top_large),
            paddingBottom = dimensionResource(id = R.dimen.statistics_header_padding_bottom)
        )
    }
}
