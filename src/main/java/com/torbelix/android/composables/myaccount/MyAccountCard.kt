/*
 * Draws an upsell card in Compose: a title, a row with a check icon and guarantee text, and a
 * button that passes clicks to the caller's upgrade callback. The card's children are stacked and
 * centered in a column. Colors come from ASBTheme, text styles from myAccountCardType and sizes
 * from dimension resources. Each text and the button gets a test tag made from tagPrefix plus a
 * fixed suffix, so UI tests can find them. The composable holds no state of its own.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.myAccountCardType

/**
 * tagPrefix is the root of every test tag in the card. If it is null, both toString() and string
 * templates turn it into the literal text "null", so the tags become "null", "null_message" and so
 * on.
 */
@Composable
fun MyAccountCard(
    isVisible: Boolean,
    onClickUpgradeToPro: () -> Unit,
    onClickRestorePurchase: () -> Unit,
    tagPrefix: String? = "account_card",
) {

    // Padding comes before fillMaxWidth in the chain, so it insets the card from its parent like a
    // margin instead of padding inside the surface. The corner radius reuses the side dimension,
    // so the rounding matches the side inset.
    Card(
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.gs_menu_side),
                end = dimensionResource(R.dimen.gs_menu_side),
                bottom = dimensionResource(R.dimen.gs_menu_item_padding_large)
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag(tagPrefix.toString()),
        shape = RoundedCornerShape(dimensionResource(R.dimen.gs_menu_side)),
        backgroundColor = ASBTheme.colors.surface,
        elevation = 0.5.dp,
    ) {
        // Centering both ways places the title, the guarantee row and the button on one vertical
        // axis, however wide each one is.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two padding calls add together. Each side gets two times gs_menu_side (for
            // example, 16dp becomes 32dp on each side), while the top gets it once.
            Text(
                stringResource(R.string.myaccount_settings_upsell_title),
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.gs_menu_side),
                        start = dimensionResource(R.dimen.gs_menu_side),
                        end = dimensionResource(R.dimen.gs_menu_side)
                    )
                    .padding(
                        start = dimensionResource(R.dimen.gs_menu_side),
                        end = dimensionResource(R.dimen.gs_menu_side)
                    )
                    .testTag("${tagPrefix}_message"),
                color = ASBTheme.colors.onBackground,
                style = myAccountCardType.h1)
            // Arrangement.Center only matters when the row is wider than its contents. Here the
            // row wraps its content, so the icon and text stay together and the Column centers
            // them.
            Row(
                Modifier.padding(top = dimensionResource(R.dimen.gs_padding_content)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null content description marks the icon as decorative, so accessibility
                // services skip it. The tint recolors the drawable with the theme accent.
                Image(
                    painterResource(R.drawable.ic_circled_check),
                    null,
                    modifier = Modifier.size(dimensionResource(R.dimen.gs_menu_side)),
                    colorFilter = ColorFilter.tint(ASBTheme.colors.accent)
                )
                Text(
                    stringResource(R.string.upgrade_header_subtitle),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.gs_menu_item_padding),
                            end = dimensionResource(R.dimen.gs_menu_item_padding)
                        )
                        .testTag("${tagPrefix}_guarantee"),
                    color = ASBTheme.colors.onBackground,
                    style = myAccountCardType.h2
                )

            }
            // The lambda calls onClickUpgradeToPro when clicked. The vertical padding spaces the
            // button from the guarantee row above and from the card's bottom edge.
            Button(
                onClick = { onClickUpgradeToPro() },
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.gs_menu_item_padding),
                        bottom = dimensionResource(R.dimen.gs_menu_item_padding)
                    )
                    .testTag("${tagPrefix}_upgrade_button"),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ASBTheme.colors.brand,
                )
            ) {
                Text(
                    stringResource(R.string.upgrade_now),
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(R.dimen.gs_menu_item_padding),
                        )
                        .testTag("${tagPrefix}_upgrade_button_text"),
                    color = ASBTheme.colors.onBrand,
                    style = myAccountCardType.h3
                )
            }
        }
    }
}

/**
 * The preview passes a null tagPrefix, so its test tags carry the "null" prefix.
 */
@Preview
@Composable
fun PreviewMyAccountCard(){
    MyAccountCard(
        true,
        {},
        {},
        null
    )
}
