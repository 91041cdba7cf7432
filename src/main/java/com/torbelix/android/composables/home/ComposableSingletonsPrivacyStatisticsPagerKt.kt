/*
 * Holds the composable content of the statistics widget menu as top-level lambdas, so each is
 * built once and reused by the code that draws the menu. The icon lambda takes no scope, while the
 * two item lambdas accept a RowScope they ignore. Both items use the same start and end padding
 * from dimension resources and the onSurface color, so they line up and only their text differs.
 */
package com.torbelix.android.composables.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * "More" icon of the statistics widget menu.
 */
internal val moreIcon: @Composable () -> Unit = @Composable {
    // The icon's content description comes from the "edit" string, so screen readers announce that
    // text rather than "more".
    Icon(
        painter = painterResource(R.drawable.ic_more),
        contentDescription = stringResource(R.string.edit),
        tint = ASBTheme.colors.onBackgroundSecondary
    )
}

/**
 * "Configure" item of the statistics widget menu.
 */
internal val configureWidgetMenuItemContent: @Composable (RowScope) -> Unit = { _ ->
    Text(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.statistics_widget_padding_horizontal),
            end = dimensionResource(R.dimen.statistics_widget_menu_padding_end)
        ),
        text = stringResource(R.string.stats_widget_configure),
        color = ASBTheme.colors.onSurface,
    )
}

/**
 * "Remove" item of the statistics widget menu.
 */
internal val removeWidgetMenuItemContent: @Composable (RowScope) -> Unit = { _ ->
    Text(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.statistics_widget_padding_horizontal),
            end = dimensionResource(R.dimen.statistics_widget_menu_padding_end)
        ),
        text = stringResource(R.string.bm_remove),
        color = ASBTheme.colors.onSurface,
    )
}
