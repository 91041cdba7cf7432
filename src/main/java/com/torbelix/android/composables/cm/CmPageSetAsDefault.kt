/*
 * Renders a full-screen prompt made of a caption, an image, a title, a primary button and a text
 * link, all driven by resource ids and two callbacks from the caller. CmPageSetAsDefault is the
 * entry point: it reads the current configuration and hands every argument, unchanged, to either a
 * side-by-side Row layout or a stacked Column layout. Both layouts wire onBtnPositive to the
 * button and onBtnNegative to the link, so the caller gets the same actions in either orientation.
 * The two layouts share the same dimension resources, theme colour and text styles; only their
 * arrangement and weights differ.
 */
package com.torbelix.android.composables.cm

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.torbelix.android.composables.commons.ClickableText
import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.antitrackWelcomeType

// *********************************************************************************************************************
// Main ****************************************************************************************************************
// *********************************************************************************************************************

@Composable
fun CmPageSetAsDefault(
    @DrawableRes imageRes: Int,
    @StringRes captionRes: Int,
    @StringRes titleRes: Int,
    @StringRes buttonRes: Int,
    @StringRes linkRes: Int,
    onBtnPositive: () -> Unit,
    onBtnNegative: () -> Unit
) {
    // Reading LocalConfiguration.current inside the composable makes this call recompose when the
    // configuration changes, so a rotation that does not recreate the host switches layouts on the
    // next pass. When checkLandscapeOrientation returns true the Row variant is used, otherwise
    // the Column variant.
    if (checkLandscapeOrientation(LocalConfiguration.current))
        CmPageSetAsDefaultLandscape(imageRes, captionRes, titleRes, buttonRes, linkRes, onBtnPositive, onBtnNegative)
    else
        CmPageSetAsDefaultPortrait(imageRes, captionRes, titleRes, buttonRes, linkRes, onBtnPositive, onBtnNegative)
}

// *********************************************************************************************************************
// Landscape ***********************************************************************************************************
// *********************************************************************************************************************

@Composable
fun CmPageSetAsDefaultLandscape(
    @DrawableRes imageRes: Int,
    @StringRes captionRes: Int,
    @StringRes titleRes: Int,
    @StringRes buttonRes: Int,
    @StringRes linkRes: Int,
    onBtnPositive: () -> Unit,
    onBtnNegative: () -> Unit
) {
    // Only horizontal padding is applied here. The two child Columns each have weight 1f, so they
    // split the remaining width evenly: an 800dp row with padding p on each side gives each half
    // (800 - 2p) / 2.
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = dimensionResource(AppResources.dimen.at_cm_default_browser_app_screen_padding)),
        horizontalArrangement = Arrangement.Start
    ) {
        // Caption and image ...........................................................................................
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // This bottom padding is the only gap between the caption and the image in this
            // layout. The parent column centres its children as one block and does not spread free
            // space between them.
            Text(
                text = stringResource(captionRes),
                modifier = Modifier.padding(bottom = dimensionResource(AppResources.dimen.at_cm_default_browser_app_screen_padding)),
                color = ASBTheme.colors.onSurface,
                style = antitrackWelcomeType.caption
            )
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null
            )
        }
        // Title, btn and link
        Column(
            modifier = Modifier.fillMaxHeight().weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The top padding is part of the title's measured height. The vertically centred block
            // of title, button and link therefore includes this gap and sits slightly lower than
            // the bare content would.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.padding(top = dimensionResource(AppResources.dimen.at_cm_default_browser_app_title_top_padding)),
                color = ASBTheme.colors.onSurface,
                style = antitrackWelcomeType.subtitle1
            )
            // fillMaxWidth comes before the padding in the chain, so the button spans the full
            // width of this half. The top gap only adds height and does not narrow the button.
            RoundedButton(
                modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(AppResources.dimen.at_cm_default_browser_app_screen_padding)),
                text = stringResource(buttonRes),
                verticalPadding = dimensionResource(AppResources.dimen.at_cm_default_browser_app_btn_text_padding),
                shape = CircleShape,
                onClick = onBtnPositive
            )
            // linkRes is passed as the resource id itself, not as a resolved string like the
            // caption, title and button text. TextDecoration.None and a plain Modifier are given
            // explicitly for the link's text.
            ClickableText(
                linkRes,
                modifier = Modifier.padding(top = dimensionResource(AppResources.dimen.at_cm_default_browser_app_screen_padding)),
                textType = antitrackWelcomeType.button,
                textDecoration = TextDecoration.None,
                textModifier = Modifier,
                onClick = onBtnNegative
            )
        }
    }
}

// *********************************************************************************************************************
// Portrait ************************************************************************************************************
// *********************************************************************************************************************

@Composable
fun CmPageSetAsDefaultPortrait(
    @DrawableRes imageRes: Int,
    @StringRes captionRes: Int,
    @StringRes titleRes: Int,
    @StringRes buttonRes: Int,
    @StringRes linkRes: Int,
    onBtnPositive: () -> Unit,
    onBtnNegative: () -> Unit
) {
    // The outer Column divides its height by weight: 1f for the caption and image section and
    // 0.75f for the title and actions section. With 700dp of height, the upper part gets 700 ×
    // 1/1.75 = 400dp and the lower part 700 × 0.75/1.75 = 300dp.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = dimensionResource(AppResources.dimen.at_cm_default_browser_app_screen_padding)),
        verticalArrangement = Arrangement.Top
    ) {
        // Caption and image ...........................................................................................................
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceAround
        ) {
            // Unlike the landscape caption, this one has no padding. SpaceAround in the parent
            // column turns its free height into equal gaps around the caption and the image.
            Text(
                text = stringResource(captionRes),
                color = ASBTheme.colors.onSurface,
                style = antitrackWelcomeType.caption
            )
            Image(
                painter = painterResource(imageRes),
                contentDescription = null
            )
        }
        // Title, btn and link ...........................................................................................................
        Column(
            modifier = Modifier.fillMaxWidth().weight(0.75f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The lower section arranges from the top, so this padding sets the distance between
            // the upper section and the title. Any leftover height collects below the link.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.padding(top = dimensionResource(AppResources.dimen.at_cm_default_browser_app_title_top_padding)),
                color = ASBTheme.colors.onSurface,
                style = antitrackWelcomeType.subtitle1
            )
            // Here fillMaxWidth spans the whole screen width minus the outer horizontal padding,
            // not half of it as in the landscape layout. A click runs onBtnPositive, the same as
            // in landscape.
            RoundedButton(
                modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(AppResources.dimen.at_cm_default_browser_app_screen_padding)),
                text = stringResource(buttonRes),
                verticalPadding = dimensionResource(AppResources.dimen.at_cm_default_browser_app_btn_text_padding),
                shape = CircleShape,
                onClick = onBtnPositive
            )
            // As in the landscape layout, this link is the only element wired to onBtnNegative, so
            // both orientations offer the same negative path.
            ClickableText(
                linkRes,
                modifier = Modifier.padding(top = dimensionResource(AppResources.dimen.at_cm_default_browser_app_screen_padding)),
                textType = antitrackWelcomeType.button,
                textDecoration = TextDecoration.None,
                textModifier = Modifier,
                onClick = onBtnNegative
            )
        }
    }
}

// *********************************************************************************************************************
