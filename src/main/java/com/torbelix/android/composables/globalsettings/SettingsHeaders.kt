/*
 * Defines four composable header lambdas for the account, security, general and about sections of
 * a settings lazy list, each rendering GlobalHeader with the same subtitle style and secondary
 * text color. Padding comes from dimension resources resolved during composition, so the lambdas
 * must run inside a lazy item.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.settingsType

/**
 * No paddingTop is passed, so this header alone in this file uses GlobalHeader's default top
 * spacing instead of header_padding_top.
 */
val accountHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    GlobalHeader(
        modifier = Modifier.testTag("account_header"),
        resString = R.string.account_title,
        textStyle = settingsType.subtitle2,
        textColor = ASBTheme.colors.onBackgroundSecondary,
        paddingBottom = dimensionResource(id = R.dimen.header_padding_bottom)
    )
}

/**
 * Same top and bottom padding as the general and about headers; only the test tag and title string
 * differ.
 */
val securityHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    GlobalHeader(
        modifier = Modifier.testTag("security_header"),
        resString = R.string.security_features_ttile,
        textStyle = settingsType.subtitle2,
        textColor = ASBTheme.colors.onBackgroundSecondary,
        paddingTop = dimensionResource(id = R.dimen.header_padding_top),
        paddingBottom = dimensionResource(id = R.dimen.header_padding_bottom)
    )
}

val generalHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    GlobalHeader(
        modifier = Modifier.testTag("general_header"),
        resString = R.string.general_features_title,
        textStyle = settingsType.subtitle2,
        textColor = ASBTheme.colors.onBackgroundSecondary,
        paddingTop = dimensionResource(id = R.dimen.header_padding_top),
        paddingBottom = dimensionResource(id = R.dimen.header_padding_bottom)
    )
}

/**
 * The about_header test tag gives UI tests a stable handle on this section regardless of the
 * localized title text.
 */
val aboutHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    GlobalHeader(
        modifier = Modifier.testTag("about_header"),
        resString = R.string.about_title,
        textStyle = settingsType.subtitle2,
        textColor = ASBTheme.colors.onBackgroundSecondary,
        paddingTop = dimensionResource(id = R.dimen.header_padding_top),
        paddingBottom = dimensionResource(id = R.dimen.header_padding_bottom)
    )
}
