/*
 * Shows a centered message, with an optional centered title stacked above it, inside a full-width
 * ConstraintLayout sized from dimension resources.
 */
package com.torbelix.android.composables.commons.bottomsheets

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.bottomSheetType

/** Progress information bottom sheet's content. */
@Composable
fun ProgressBottomSheetContent(messageRes: Int, titleRes: Int? = null) {
    // The minimum height keeps the sheet from shrinking when the message is short, and the padding
    // stays inside that width.
    ConstraintLayout(
        modifier = Modifier
            .defaultMinSize(minHeight = dimensionResource(R.dimen.progress_min_height))
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(R.dimen.progress_gap_vertical),
                horizontal = dimensionResource(R.dimen.progress_gap_horizontal),
            ),
    ) {
        // Both references are created even when there is no title; the title reference is then
        // simply left unconstrained.
        val (title, message) = createRefs()

        // The title links its bottom to the message's top, and the message links back, so the two
        // form a vertical chain between the parent's edges.
        if (titleRes != null) Text(
            text = stringResource(id = titleRes),
            color = ASBTheme.colors.onBackground,
            style = bottomSheetType.body1,
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                bottom.linkTo(message.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )

        // This uses body1 with normal weight, while the title keeps body1's own weight.
        Text(
            text = stringResource(id = messageRes),
            color = ASBTheme.colors.onBackground,
            style = bottomSheetType.body1.copy(fontWeight = FontWeight.Normal),
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(message) {
                // With no title, linking to both parent edges centers the message vertically.
                top.linkTo(if (titleRes != null) title.bottom else parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
    }
}
