package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * A set of [ConstrainScope] constraints for a label filling the parent vertically and reaching
 * the parent's end.
 *
 * @param labelText when not null, the label starts at the end of [anchorReference]; otherwise it
 * starts at the parent's start.
 * @param anchorReference constraint reference to anchor the label text to.
 */
internal class LabelConstraints(
    private val labelText: String?,
    private val anchorReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = scope.run {

        // A null label leaves nothing beside the anchor, so the element starts at the parent's
        // start instead of after the anchor.
        if (labelText != null)
            start.linkTo(anchorReference.end) else start.linkTo(parent.start)
        end.linkTo(parent.end)
        // With both top and bottom linked to the parent, the element is centred vertically unless
        // the dimension applied below stretches it.
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        height = Dimension.fillToConstraints
    }
}
