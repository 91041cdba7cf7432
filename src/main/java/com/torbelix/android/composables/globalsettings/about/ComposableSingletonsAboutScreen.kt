package com.torbelix.android.composables.globalsettings.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.aboutType

internal object ComposableSingletonsAboutScreen {

    /**
     * Draws the section heading through the shared GlobalHeader, using the dimmer
     * onBackgroundSecondary colour and the h3 about style.
     */
    internal val versionHeader: @Composable LazyItemScope.() -> Unit = {
        GlobalHeader(
            modifier = Modifier.testTag("version_header"),
            resString = AppResources.string.settings_about_version,
            textStyle = aboutType.h3,
            textColor = ASBTheme.colors.onBackgroundSecondary,
        )
    }

    /**
     * The placeholder resource is formatted with a string followed by an integer, so its format
     * specifiers must accept those types in that order. Both values are constants here rather than
     * read at runtime.
     */
    internal val versionText: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(AppResources.dimen.gs_header_padding),
                    vertical = dimensionResource(AppResources.dimen.gs_padding_header)
                )
                .testTag("version"),
            text = stringResource(
                AppResources.string.settings_about_version_placeholder,
                "8.1.0",
                5190
            ),
            color = ASBTheme.colors.onBackground,
            style = aboutType.h1,
        )
    }

    /**
     * The Column itself is unpadded and start-aligned, so each child handles its own centring.
     */
    internal val brandAndCopyright: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Calling fillMaxWidth before wrapContentWidth centres the image across the full row
            // width. Because contentDescription is null, accessibility services treat the image as
            // decorative.
            Image(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(vertical = dimensionResource(AppResources.dimen.spc_content_side))
                    .testTag("icon_brandname"),
                painter = painterResource(AppResources.drawable.ic_icon_brandname),
                contentDescription = null,
                alignment = Alignment.Center,
            )
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = dimensionResource(AppResources.dimen.gs_padding_header))
                    .testTag("copyright"),
                text = stringResource(AppResources.string.about_copyright),
                color = ASBTheme.colors.onBackground,
                style = aboutType.h2,
            )
        }
    }
}
