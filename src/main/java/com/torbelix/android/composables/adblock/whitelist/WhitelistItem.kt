/*
 * Renders one whitelist entry as a row: its title on top, its rule text below, and a round delete
 * button on the right that hands the same entry back through onDelete. ConstraintLayout ties the
 * three children together, so both text blocks share the width left of the button and the button
 * sits vertically across both. Each child's test tag is built from the caller's testTag, so tests
 * can reach the title, description and delete button of each row separately.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.adblock.whitelist

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.adblock.data.WhitelistEntry
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.whitelistType

/**
 * Child tags are testTag plus a suffix, so the default gives whitelisted_entry_title,
 * whitelisted_entry_description and whitelisted_entry_delete.
 */
@Composable
fun WhitelistItem(
    modifier: Modifier = Modifier,
    whitelistEntry: WhitelistEntry,
    onDelete: (WhitelistEntry) -> Unit,
    testTag: String = "whitelisted_entry"
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = dimensionResource(id = R.dimen.whitelist_hpadding),
                vertical = dimensionResource(id = R.dimen.whitelist_vpadding)
            )
            .testTag(testTag)
    ) {
        // Each constrainAs call below uses its own reference, and the text blocks and button link
        // to one another through these.
        val (titleRef, descriptionRef, deleteRef) = createRefs()

        Text(
            text = whitelistEntry.title,
            color = ASBTheme.colors.onBackground,
            style = whitelistType.body2,
            modifier = Modifier
                .constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    // Ending the title at the button's start, together with fillToConstraints
                    // width, makes a long title wrap before the button instead of running under
                    // it.
                    end.linkTo(deleteRef.start)
                    top.linkTo(parent.top)
                    // The title's bottom is linked to the description's top, and the description's
                    // top to the title's bottom, so the two texts stack directly on each other.
                    bottom.linkTo(descriptionRef.top)
                    width = Dimension.fillToConstraints
                }
                .testTag("${testTag}_title")
        )

        Text(
            text = whitelistEntry.rule,
            color = ASBTheme.colors.onBackgroundSecondary,
            style = whitelistType.subtitle1,
            maxLines = 6,
            modifier = Modifier
                .wrapContentHeight()
                .constrainAs(descriptionRef) {
                    start.linkTo(titleRef.start)
                    end.linkTo(deleteRef.start)
                    top.linkTo(titleRef.bottom)
                    width = Dimension.fillToConstraints
                }
                .testTag("${testTag}_description")
        )
        // The provider applies GreenRippleTheme only to the delete button's press ripple, not to
        // the rest of the row.
        CompositionLocalProvider(
            LocalRippleTheme provides GreenRippleTheme
        ) {
            Box(
                modifier = Modifier
                    .constrainAs(deleteRef) {
                        end.linkTo(parent.end)
                        // Spanning from the title's top to the description's bottom centres the
                        // button against both texts.
                        top.linkTo(titleRef.top)
                        bottom.linkTo(descriptionRef.bottom)
                    }
                    .clip(CircleShape)
                    .size(dimensionResource(id = R.dimen.whitelist_delete_btn_outer_size))
                    .clickable {
                        onDelete(whitelistEntry)
                    }
            ) {
                // The icon is smaller than the outer box and centred in it, so the clickable area
                // is larger than the drawn bin.
                Image(
                    painter = painterResource(id = R.drawable.ic_bin_empty),
                    contentDescription = stringResource(id = R.string.acc_adblock_whitelist_delete),
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.icon_size_med))
                        .padding(dimensionResource(id = R.dimen.whitelist_icon_padding))
                        .align(Alignment.Center)
                        .testTag("${testTag}_delete")
                )
            }
        }
    }
}

@Preview
@Composable
fun WhitelistItemPreview() {
    // Never assigned; reading it throws UninitializedPropertyAccessException
    lateinit var whitelistEntry: WhitelistEntry
    MaterialTheme {
        WhitelistItem(whitelistEntry = whitelistEntry, onDelete = {})
    }
}
