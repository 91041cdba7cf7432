/*
 * Adds the spinner's two children to a ConstraintLayoutScope supplied by the caller: a clickable
 * text box and an icon button. The text box stretches from the parent start to the icon, and the
 * icon button is pinned to the parent end. Both children share one interaction source and the same
 * onClick, so pressing either one acts the same way, and the box draws no click indication of its
 * own. After adding them, the code compares the scope's helpers hash from before and after, and
 * calls onLayoutChanged when the two differ.
 */
package com.torbelix.android.composables.browser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * SSL panel spinner content: a clickable text box followed by an icon button
 *
 * @param scope The constraint layout scope
 * @param onLayoutChanged Callback invoked when the layout helpers changed
 * @param interactionSource Interaction source shared by the box and the button
 * @param onClick Callback invoked when clicked
 * @param text The text to display
 */
@Composable
internal fun SpinnerInputContent(scope: ConstraintLayoutScope,
                        onLayoutChanged: () -> Unit,
                        interactionSource: MutableInteractionSource,
                        onClick: () -> Unit,
                        text: String
)
{
    // The hash is taken before reset so that the check at the end can tell whether this pass left
    // the scope with different helpers than it started with.
    val helpersHashCode = scope.helpersHashCode
    with (scope)
    {
        // Clears earlier references and helper state so this pass starts from an empty scope, and
        // createRefs below starts again from the beginning.
        reset()

        val (boxRef, iconRef) = createRefs()
        // The constraints are remembered per iconRef, so the box's constraint lambda is rebuilt
        // only when the icon reference changes.
        val constraints = remember(iconRef) {
            SpinnerAnchorConstraints(iconRef)
        }
        Box(modifier = Modifier
                .constrainAs(boxRef, constraints)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                ),
            contentAlignment = Alignment.CenterStart
        )
        {
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.addressbar_separator_half)
                    ),
                color = ASBTheme.colors.onBackground
            )
        }

        IconButton(
            modifier = Modifier
                .constrainAs(iconRef, ParentEndConstraints)
                .padding(
                    dimensionResource(R.dimen.addressbar_separator_half)
                )
                .size(dimensionResource(R.dimen.addressbar_widget_size)),
            onClick = onClick,
            interactionSource = interactionSource,
            content = spinnerIconContent
        )
    }
    // A changed hash means the constraint helpers changed during this pass, so the caller is told
    // it may need to measure or lay out again.
    if (scope.helpersHashCode != helpersHashCode)
    {
        onLayoutChanged()
    }
}
