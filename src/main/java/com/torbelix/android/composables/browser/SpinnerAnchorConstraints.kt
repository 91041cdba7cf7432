package com.torbelix.android.composables.browser

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Spinner anchor box constraints based on anchor
 *
 * @param anchor The reference the box ends at
 * @return Constraints filling the space between parent start and the anchor
 */
internal fun SpinnerAnchorConstraints(anchor: ConstrainedLayoutReference): ConstrainScope.() -> Unit
{
    return {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(anchor.start)
        // Ending at the icon's start keeps long text from running under the icon. The top and
        // bottom links center the box vertically.
        width = Dimension.fillToConstraints
    }
}
