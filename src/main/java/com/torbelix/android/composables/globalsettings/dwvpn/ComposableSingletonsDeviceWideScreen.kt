/*
 * Two lazy-list item bodies share one layout: each draws a GlobalHeader in the theme's accent
 * colour, with the default widget padding above it. Because they take LazyItemScope as receiver,
 * they can only run as lazy-list item content. They differ only in title string and test tag.
 */
package com.torbelix.android.composables.globalsettings.dwvpn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource

import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/*
 * Header items of the device-wide screen's lazy list, kept as single
 * lambda instances.
 */

internal val connectionHeader: @Composable LazyItemScope.() -> Unit = {
	GlobalHeader(
		modifier = Modifier.testTag("connection_header"),
		resString = R.string.dw_connection_settings,
		textColor = ASBTheme.colors.accent,
		paddingTop = dimensionResource(R.dimen.widget_padding_default)
	)
}

/**
 * This header uses the same colour and top padding as connectionHeader. Its own "widget_header"
 * tag lets UI tests locate it apart from the connection header.
 */
internal val widgetHeader: @Composable LazyItemScope.() -> Unit = {
	GlobalHeader(
		modifier = Modifier.testTag("widget_header"),
		resString = R.string.settings_widget_dw_title,
		textColor = ASBTheme.colors.accent,
		paddingTop = dimensionResource(R.dimen.widget_padding_default)
	)
}
