package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Applies constraint adjustments for an element in the `PinCode` ConstraintLayout.
 *
 * @param startReference The reference whose end the start of this element is linked to.
 * @param topReference The reference whose top and bottom the top and bottom of this element are linked to.
 * @param endAnchor The anchor to which the end of this element is linked when [alignEndToAnchor] is set.
 * @param alignEndToAnchor If true, the end of this element will be aligned to [endAnchor]. Otherwise, it will be aligned to the end of the parent.
 */
internal class PinCodeEndConstraints(
    private val startReference: ConstrainedLayoutReference,
    private val topReference: ConstrainedLayoutReference,
    private val endAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val alignEndToAnchor: Boolean
    ) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    /**
     * Called when this [Function1] is invoked. Contains the logic to set the constraints
     * in the ConstraintLayout.
     *
     * @param scope The ConstrainScope on which the constraints should be applied on.
     */
    override fun invoke(scope: ConstrainScope) {
        // When alignEndToAnchor is false, the element stretches to the parent's end, so it closes
        // its row. Otherwise the anchor caps the width.
        with(scope) {
            //  Check if the end should be a specific anchor or the parent's
            when (alignEndToAnchor) {
                //  Align to specified anchor
                true -> end.linkTo(endAnchor)
                //  Align to parent's end
                false -> end.linkTo(parent.end)
            }
            //  Link to the associated resource's end
            start.linkTo(startReference.end)
            //  Link top and bottom to the associated resource's top and bottom
            top.linkTo(topReference.top)
            // Top and bottom both come from topReference, so fillToConstraints height matches
            // topReference's height. startReference only sets the horizontal start.
            bottom.linkTo(topReference.bottom)
            //  Constrain the height and width to fill the content
            height = Dimension.fillToConstraints
            // The width runs from startReference's end to the chosen end. For example, 200px to an
            // anchor at 300px gives 100px.
            width = Dimension.fillToConstraints
        }
    }
}
