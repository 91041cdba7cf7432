package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Applies constraint adjustments for an element placed below [aboveReference] in the `PinCode` ConstraintLayout.
 *
 * This [Lambda] object is invoked within a `ConstraintLayout` composable and sets
 * up the layout constraints based on the parameters passed in.
 *
 * @param aboveReference The reference to the element that is positioned above this element.
 * @param startAnchor The anchor to which the start of this element is linked when [useAnchor] is set.
 * @param useAnchor Flag that defines if the [startAnchor] or the parent start should be linked.
 */
internal class PinCodeFirstRowConstraints(
    private val aboveReference: ConstrainedLayoutReference,
    private val startAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val useAnchor: Boolean
    ) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    /**
     * Called when this [Function1] is invoked. Contains the logic to set the constraints
     * in the ConstraintLayout.
     *
     * @param scope The ConstrainScope on which the constraints should be applied on.
     */
    override fun invoke(scope: ConstrainScope) {
        //  Apply start and end bindings
        with(scope) {
            //  Apply constraints to the element depending on the specified flag
            when (useAnchor) {
                //  If specified, constrain to the given anchor
                true -> start.linkTo(startAnchor)
                //  If not specified, default to the start of the parent
                false -> start.linkTo(parent.start)
            }
            //  Link the end to the parent one
            end.linkTo(parent.end)
            //  Link to the above resource
            top.linkTo(aboveReference.bottom)
            //  Fill to constraints
            width = Dimension.fillToConstraints
        }
    }
}
