/*
 * Renders a bottom-sheet chooser for saved credentials, with a close button, a title, the first
 * credential's origin URL and a scrolling list of credential cards. ChooseAccountDialog lays these
 * parts out, and ChooseAccountDialogItem draws one card per credential. When a card is tapped, the
 * card passes the credential itself upward; the dialog turns it back into a list position and
 * reports that position through onItemClick. Neither composable holds state of its own, so the
 * caller decides what the list contains and what happens on close.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.passwordmanager

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.pmChooseAccountDialogType
import com.torbelix.xwalk.refactor.XWalkTouchToFillCredential
import org.apache.commons.lang3.StringUtils as StringChecks
import java.util.Locale

/**
 * Sizes itself to fit the header plus up to four entries, and places the title, URL and list below
 * each other with ConstraintLayout; the close button sits on its own in the top-end corner.
 */
@Composable
fun ChooseAccountDialog(
    list: List<XWalkTouchToFillCredential>,
    onItemClick: (Int) -> Unit,
    onClickClose: () -> Unit,
) {
    // Every clickable element inside, meaning the close button and each card, takes its ripple
    // from GreenRippleTheme instead of the default.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        BoxWithConstraints() {
            val headerHeight =
                dimensionResource(id = R.dimen.pm_bottom_sheet_header_height)
            val entryHeight =
                dimensionResource(id = R.dimen.pm_bottom_sheet_entry_height)
            // The list height grows with the entry count up to four and then stops, so more
            // entries scroll. For example, with 2 credentials the list is 2 × entryHeight, and
            // with 7 it is 4 × entryHeight. An empty list also falls to the else branch, so it
            // reserves four entry heights.
            val listHeight = when (list.size) {
                1 -> entryHeight
                2 -> entryHeight * 2
                3 -> entryHeight * 3
                4 -> entryHeight * 4
                else -> entryHeight * 4
            }
            // The total height is fixed at headerHeight + listHeight. The LazyColumn below gets
            // whatever part of that height the title and URL lines leave free.
            ConstraintLayout(
                modifier = Modifier
                    .height(headerHeight + listHeight)
                    .fillMaxWidth()
            ) {
                // robName anchors the title, example anchors the origin-URL line, and listElements
                // anchors the list. Each later constraint refers to these refs.
                val (btnClose, robName, example, listElements) = createRefs()
                // The close button is linked only to the parent's top and end, so the centred
                // title does not push it.
                IconButton(
                    onClick = { onClickClose() },
                    modifier = Modifier
                        .constrainAs(
                            btnClose
                        ) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                        .padding(
                            top = dimensionResource(id = R.dimen.pm_bottom_dialog_close_btn_padding),
                            end = dimensionResource(id = R.dimen.pm_bottom_dialog_close_btn_padding)
                        )
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Close",
                        tint = ASBTheme.colors.onBackground
                    )
                }
                // The wording depends on the count: exactly one credential shows the
                // continue-with-account string, and zero or two or more show the choose-account
                // string.
                Text(text = stringResource(
                    if (list.size == 1) R.string.pass_manager_continue_with_account
                    else R.string.pass_manager_choose_account
                ), modifier = Modifier
                    .constrainAs(
                        robName
                    ) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(
                        top = dimensionResource(id = R.dimen.pm_bottom_dialog_title_top_padding),
                        bottom = dimensionResource(id = R.dimen.pm_bottom_dialog_title_bottom_padding)
                    ), style = TextStyle(
                    color = ASBTheme.colors.onBackground, fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                ))
                // Only the first credential's originUrl appears, as one line for the whole list.
                // The isNotEmpty check keeps list[0] from being read on an empty list, which then
                // shows empty text.
                Text(
                    text = if (list.isNotEmpty()) list[0].originUrl
                                                   else "",
                    modifier = Modifier
                        .constrainAs(
                            example
                        ) {
                            top.linkTo(robName.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(bottom = dimensionResource(id = R.dimen.pm_bottom_dialog_example_bottom_padding)),
                    style = TextStyle(
                        color = ASBTheme.colors.onBackgroundSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
                // fillToConstraints stretches the list from the bottom of the URL line to the
                // bottom of the parent. Its visible height is therefore the fixed total minus the
                // title and URL, and it scrolls when the entries overflow.
                LazyColumn(
                    modifier = Modifier.constrainAs(listElements) {
                        top.linkTo(example.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
                ) {
                    // Each credential gets its own item block. The click maps the credential back
                    // with list.indexOf, which returns the first element that is equal under
                    // equals. So if two entries are equal, both report the lower index.
                    list.forEach { item ->
                        item {
                            ChooseAccountDialogItem(
                                item = item,
                                onClick = { onItemClick(list.indexOf(it)) },
                                list.indexOf(item),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one credential as a bordered, rounded, clickable card. The card shows a circle with the
 * username's initial, then the username and a masked form of the password.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChooseAccountDialogItem(
    item: XWalkTouchToFillCredential,
    onClick: (XWalkTouchToFillCredential) -> Unit,
    index: Int,
) {
    val border =
        BorderStroke(
            dimensionResource(id = R.dimen.pm_choose_account_entry_border),
            ASBTheme.colors.onBackgroundExtraLight
        )
    // A tap passes the whole credential, not a position, to onClick. ChooseAccountDialog is what
    // turns it into an index.
    Card(
        onClick = { onClick.invoke(item) },
        elevation = dimensionResource(id = R.dimen.no_elevation_card),
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen.pm_bottom_dialog_entry_card_hpadding),
                vertical = dimensionResource(id = R.dimen.pm_bottom_dialog_entry_card_vpadding)
            ),
        backgroundColor = ASBTheme.colors.background,
        border = border,
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.pm_bottom_dialog_entry_radius))
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.pm_bottom_dialog_entry_content_hpadding),
                    vertical = dimensionResource(id = R.dimen.pm_bottom_dialog_entry_content_vpadding)
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Circle showing the account's initial
            Box(
                modifier = Modifier
                    .padding(
                        end = dimensionResource(id = R.dimen.pm_bottom_dialog_entry_initial_box_end_padding)
                    )
                    .size(dimensionResource(id = R.dimen.pm_bottom_dialog_entry_initial_box_size))
                    .background(ASBTheme.colors.accent, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Shows the first character of the username in upper case. Locale.ROOT keeps the
                // result the same whatever the device language, so "ivan" gives "I" even on a
                // Turkish locale. An empty username leaves the circle blank.
                Text(
                    text = if (item.username.isNotEmpty())
                        item.username.first().toString().uppercase(Locale.ROOT)
                    else "",
                    style = pmChooseAccountDialogType.caption,
                    color = ASBTheme.colors.onAccent
                )
            }
            // weight(1f) gives this column all the row width that the fixed-size initial circle
            // leaves.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.username,
                    style = pmChooseAccountDialogType.body1,
                    color = ASBTheme.colors.onSurface
                )
                // The password text itself is never shown. Instead there is one "• " pair per
                // character, so a 5-character password becomes "• • • • • ", ten characters
                // including the trailing space.
                Text(
                    text = StringChecks.repeat("• ", item.password.length),
                    style = pmChooseAccountDialogType.body2,
                    color = ASBTheme.colors.onSurface
                )
            }
        }
    }
}
