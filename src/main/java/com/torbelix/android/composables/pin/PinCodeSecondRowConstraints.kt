package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Applies constraint adjustments for an element in the `PinCode` ConstraintLayout.
 *
 * @param topReference The reference to the element whose bottom the top of this element is linked to when not aligned to the parent.
 * @param endReference The reference to the element whose start the end of this element is linked to.
 * @param bottomReference The reference to the element whose top the bottom of this element is linked to.
 * @param alignTopToParent If true, this element will be aligned to the top of the parent. Otherwise, top linking will be made against the associated reference.
 */
internal class PinCodeSecondRowConstraints(
    private val topReference: ConstrainedLayoutReference,
    private val endReference: ConstrainedLayoutReference,
    private val bottomReference: ConstrainedLayoutReference,
    private val alignTopToParent: Boolean
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    /**
     * Called when this [Function1] is invoked. Contains the logic to set the constraints
     * in the ConstraintLayout.
     *
     * @param scope The ConstrainScope on which the constraints should be applied on.
     */
    override fun invoke(scope: ConstrainScope) {
        // Every side is linked, so with fillToConstraints on both axes the size is exactly the box
        // between these links. Dropping a link leaves that axis unbounded. The top is the only
        // switch: parent top for the first row, otherwise topReference's bottom.
        with(scope) {
            //  Check if top element should be linked to the parent or to the above resource
            when (alignTopToParent) {
                //  Align to parent top
                true -> top.linkTo(parent.top)
                //  Align to above resource bottom
                false -> top.linkTo(topReference.bottom)
            }
            //  Link the start to the parent's
            start.linkTo(parent.start)
            //  Link the end to the associated resource's start
            end.linkTo(endReference.start)
            //  Link the bottom to the resource below
            bottom.linkTo(bottomReference.top)
            //  Constrain the height and width to fill the content
            height = Dimension.fillToConstraints
            // The width spans from parent start to endReference's start, so it shrinks as
            // endReference moves toward the start.
            width = Dimension.fillToConstraints
        }
    }
}
